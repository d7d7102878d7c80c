/*
 * Asks whether to take a photo for one slot of the exception-handling screen. On yes, it records
 * that slot on the activity and starts the camera for a result.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.SdCardUtils;
import tdh.ifm.android.imatch.app.view.PhotoDialog;

class PhotoCaptureDialog extends PhotoDialog {
    final OrderExceptionhandActivity activity;
    private final int position;
    private final ImageView imageView;
    private final String fileName;

    PhotoCaptureDialog(OrderExceptionhandActivity activity, Context context, int position, ImageView imageView, String fileName) {
        super(context);
        this.activity = activity;
        this.position = position;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public void onButtonClicked(boolean isPositive, Dialog dialog) {
        if (isPositive) {
            CommonDialog.dismissDialog(dialog);
            // The slot's index and image view are stored on the activity before the camera starts,
            // since the capture result arrives later through a result callback.
            this.activity.isRetake = true;
            this.activity.currentIndex = this.position;
            this.activity.currentImageView = this.imageView;
            // The file name is a static field with .png appended, so a base name "x" is saved as
            // "x.png".
            OrderExceptionhandActivity.photoFileName = this.fileName + ".png";
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The output file inside storageDir is requested only when getStorageStatus returns 0;
            // otherwise the camera gets no output path.
            if (SdCardUtils.getStorageStatus() == 0) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(OrderExceptionhandActivity.storageDir, OrderExceptionhandActivity.photoFileName)));
            }
            this.activity.activity.startActivityForResult(intent, 1);
        } else {
            CommonDialog.dismissDialog(dialog);
        }
    }

}
