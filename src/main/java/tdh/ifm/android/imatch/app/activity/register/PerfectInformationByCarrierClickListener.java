/*
 * Opens the year dialog on the carrier information screen by calling showYearDialog on the held
 * activity subclass; the clicked view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class PerfectInformationByCarrierClickListener implements android.view.View.OnClickListener
{
    final PerfectInformationByCarrierActivity_ activity;

    PerfectInformationByCarrierClickListener(PerfectInformationByCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.showYearDialog();
    }
}
