/*
 * Launches the camera with request code 1 for the carrier certification screen, then closes the
 * choice dialog. When the SD card is mounted, the shot is directed to photo.png under
 * CompleteCertificationByCarrierActivity.externalPath.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CarrierCertificationCameraClickListener implements android.view.View.OnClickListener
{
    final CompleteCertificationByCarrierActivity activity;
    private final Dialog dialog;

    CarrierCertificationCameraClickListener(CompleteCertificationByCarrierActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a mounted card no EXTRA_OUTPUT is set, so the camera app returns its result only
        // in the result intent.
        if (CompleteCertificationByCarrierActivity.isSdCardMounted())
        {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CompleteCertificationByCarrierActivity.externalPath, "photo.png")));
        }
        activity.startActivityForResult(cameraIntent, 1);
        dialog.dismiss();
    }
}
