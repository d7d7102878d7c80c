/*
 * Opens the certification update flow by calling onCompleteCertificationClick on the held activity
 * subclass; the clicked view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class WaitingAuditUpdateClickListener implements android.view.View.OnClickListener
{
    final WaitingAuditActivity_ activity;

    WaitingAuditUpdateClickListener(WaitingAuditActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onCompleteCertificationClick();
    }
}
