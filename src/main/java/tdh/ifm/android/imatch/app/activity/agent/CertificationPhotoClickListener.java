/*
 * Camera option for a dialog on the certification screen: it launches the system image-capture
 * action for a result with request code 1, then closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class CertificationPhotoClickListener
    implements android.view.View.OnClickListener
{

    final CompleteCertificationByBrokerActivity activity;
    private final Dialog dialog;

    CertificationPhotoClickListener(CompleteCertificationByBrokerActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // When storage is mounted, the "output" extra makes the camera write its full image to
        // photo.png in the external directory; without it, the camera returns only a small image
        // in the result data.
        if (CompleteCertificationByBrokerActivity.isSdCardMounted())
            intent.putExtra("output", Uri.fromFile(new File(CompleteCertificationByBrokerActivity.externalStorageDir, "photo.png")));
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
    }
}
