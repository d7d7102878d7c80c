/*
 * Holds the activity subclass for the life of the listener; the clicked view is ignored, so login
 * and close behave the same whichever view carries it.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Login button; calls goToLoginOrClose, which branches on registerFlag.
 */
class WaitingAuditLoginClickListener implements android.view.View.OnClickListener
{
    final WaitingAuditActivity_ activity;

    WaitingAuditLoginClickListener(WaitingAuditActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.goToLoginOrClose();
    }
}
