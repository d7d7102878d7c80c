/*
 * Gallery option for a dialog on the certification screen: it opens the ImageFile picker for a
 * result and then closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ui.widget.pickImage.ImageFile;

class CertificationGalleryClickListener
    implements android.view.View.OnClickListener
{

    final CompleteCertificationByBrokerActivity activity;
    private final Dialog dialog;

    CertificationGalleryClickListener(CompleteCertificationByBrokerActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity.getApplicationContext(), ImageFile.class);
        // 0x20000000 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so an ImageFile already at the top of the
        // stack is reused instead of being stacked again.
        intent.setFlags(0x20000000);
        // Request code 2 lets the returned result be told apart from the camera option's code 1.
        activity.startActivityForResult(intent, 2);
        dialog.dismiss();
    }
}
