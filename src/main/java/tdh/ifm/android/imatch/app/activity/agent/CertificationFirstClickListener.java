/*
 * Click listener bound to the broker certification screen; the clicked view is ignored and every
 * click goes to the screen's submit handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class CertificationFirstClickListener
    implements android.view.View.OnClickListener
{

    final CompleteCertificationByBrokerActivity_ activity;

    CertificationFirstClickListener(CompleteCertificationByBrokerActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Submits the certification details.
        activity.onSubmitClick();
    }
}
