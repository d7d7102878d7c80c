/*
 * Click listener that ignores the clicked view and sends every click to the certification screen's
 * photo-pick handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class CertificationSecondClickListener
    implements android.view.View.OnClickListener
{

    final CompleteCertificationByBrokerActivity_ activity;

    CertificationSecondClickListener(CompleteCertificationByBrokerActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onPhotoPickClick();
    }
}
