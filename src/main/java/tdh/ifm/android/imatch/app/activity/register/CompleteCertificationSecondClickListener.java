/*
 * Forwards a click to onPhotoClick on the held activity subclass; the clicked view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class CompleteCertificationSecondClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationActivity_ activity;

    CompleteCertificationSecondClickListener(CompleteCertificationActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onPhotoClick();
    }
}
