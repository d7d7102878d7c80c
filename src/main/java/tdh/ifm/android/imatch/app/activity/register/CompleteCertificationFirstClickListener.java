/*
 * Keeps the activity reference for the listener's lifetime; the clicked view is ignored and the
 * submit handler is called without arguments.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards the click to onSubmitClick on the generated activity.
 */
class CompleteCertificationFirstClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationActivity_ activity;

    CompleteCertificationFirstClickListener(CompleteCertificationActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onSubmitClick();
    }
}
