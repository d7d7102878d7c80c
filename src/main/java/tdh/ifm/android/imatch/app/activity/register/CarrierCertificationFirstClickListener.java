package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards the click to onSubmitClick on the generated carrier activity.
 */
class CarrierCertificationFirstClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationByCarrierActivity_ activity;

    CarrierCertificationFirstClickListener(CompleteCertificationByCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onSubmitClick();
    }
}
