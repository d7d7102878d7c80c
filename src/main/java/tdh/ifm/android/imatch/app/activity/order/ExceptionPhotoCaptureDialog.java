/*
 * Photo prompt for the exception-handling screen, holding the slot's request code, image view and
 * base file name. A positive answer records this slot on the host activity, names the image, and
 * starts the system camera through the host's activity field with request code 1; a negative
 * answer only closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.common.util.SdCardUtils;
import tdh.ifm.android.imatch.app.view.PhotoDialog;

class ExceptionPhotoCaptureDialog extends PhotoDialog {
    final SwapTransExceptionhandActivity activity;
    private final ImageView imageView;
    private final int requestCode;
    private final String fileName;
    
    ExceptionPhotoCaptureDialog(SwapTransExceptionhandActivity hostActivity, Context context, int i, ImageView imageview, String s) {
    	super(context);
    	activity = hostActivity;
        requestCode = i;
        imageView = imageview;
        fileName = s;
    }

    @Override
    public void onButtonClicked(boolean flag, Dialog dialog) {
    	if (flag) {
    		CommonDialog.dismissDialog(dialog);
    		// These host fields are written before the camera starts, so they describe this slot
    		// when the capture result returns; the launch always uses request code 1, and
    		// requestCode is passed on only through photoIndex.
    		activity.retakeMode = true;
    		activity.photoIndex = requestCode;
    		activity.currentImageView = imageView;
    		// The shared static name is the base name plus ".png"; String.valueOf turns a null
    		// name into "null.png".
    		SwapTransExceptionhandActivity.imageFileName = (new StringBuilder(String.valueOf(fileName))).append(".png").toString();
    		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    		                
    		// EXTRA_OUTPUT ("output") is set only when the storage status is 0; otherwise the
    		// camera starts with no target file.
    		if (SdCardUtils.getStorageStatus() == 0) {
                intent.putExtra("output", Uri.fromFile(new File(SwapTransExceptionhandActivity.sdCardPath, SwapTransExceptionhandActivity.imageFileName)));
            }
    		
    		activity.activity.startActivityForResult(intent, 1);
    	} else {
    		CommonDialog.dismissDialog(dialog);
    	}
        
    }

}
