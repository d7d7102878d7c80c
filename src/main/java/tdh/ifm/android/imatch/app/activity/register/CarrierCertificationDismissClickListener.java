/*
 * Closes the dialog it was built with and does nothing else; the stored activity reference is
 * never read, so this choice starts no request.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Dialog;
import android.view.View;

class CarrierCertificationDismissClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationByCarrierActivity activity;
    private final Dialog dialog;

    CarrierCertificationDismissClickListener(CompleteCertificationByCarrierActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
