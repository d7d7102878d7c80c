/*
 * Opens the ImageFile picker for the carrier certification screen with request code 2, then closes
 * the choice dialog. The camera choice uses code 1, so the two return under different codes.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ui.widget.pickImage.ImageFile;

class CarrierCertificationPickImageClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationByCarrierActivity activity;
    private final Dialog dialog;

    CarrierCertificationPickImageClickListener(CompleteCertificationByCarrierActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity.getApplicationContext(), ImageFile.class);
        // setFlags replaces any flags on the intent with SINGLE_TOP alone, so a picker already on
        // top of the stack is reused instead of started again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 2);
        dialog.dismiss();
    }
}
