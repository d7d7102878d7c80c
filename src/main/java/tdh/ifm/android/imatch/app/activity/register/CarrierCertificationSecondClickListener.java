/*
 * Forwards a click on its view to onPhotoClick on the held activity subclass; the clicked view
 * itself is ignored.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class CarrierCertificationSecondClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationByCarrierActivity_ activity;

    CarrierCertificationSecondClickListener(CompleteCertificationByCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onPhotoClick();
    }
}
