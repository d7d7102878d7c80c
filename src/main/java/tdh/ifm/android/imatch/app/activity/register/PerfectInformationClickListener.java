/*
 * Holds the company information screen's activity subclass; the clicked view is ignored and the
 * submit call carries no arguments, so field values come from the activity's own state.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Submit button; forwards to submitCompanyInfo.
 */
class PerfectInformationClickListener implements android.view.View.OnClickListener
{
    final PerfectInformationActivity_ activity;

    PerfectInformationClickListener(PerfectInformationActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.submitCompanyInfo();
    }
}
