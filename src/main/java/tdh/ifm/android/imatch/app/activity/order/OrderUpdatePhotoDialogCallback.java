/*
 * Photo dialog callback for one photo slot on the order update screen. Confirming records the
 * slot's index and ImageView on the activity, sets retakeFlag, sets the static photo file name to
 * the slot's base name plus .png, and starts the camera capture intent for result. Declining only
 * dismisses the dialog.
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

class OrderUpdatePhotoDialogCallback extends PhotoDialog {
	final OrderUpdateStateActivity activity;
	private final int index;
	private final ImageView imageView;
	private final String fileBaseName;

	OrderUpdatePhotoDialogCallback(final OrderUpdateStateActivity aty, Context ctx, 
			int idx, ImageView view, String name) {
		super(ctx);
		activity = aty;
		this.index = idx;
		this.imageView = view;
		this.fileBaseName = name;
	}

	@Override
	public void onButtonClicked(boolean ok, Dialog dialog) {
		if (ok) {
			CommonDialog.dismissDialog(dialog);
			// retakeFlag, photoIndex and currentImageView are set before the camera starts, so the
			// activity has them when the result comes back.
			this.activity.retakeFlag = true;
			this.activity.photoIndex = this.index;
			this.activity.currentImageView = this.imageView;
			// photoFileName is static and shared, so each confirm overwrites it and the last
			// confirmed slot's name is the one used.
			OrderUpdateStateActivity.photoFileName = this.fileBaseName
					+ ".png";
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Only when the storage status is 0 is an output URI added, pointing at photoFileName
			// inside externalDir; otherwise the intent carries no output extra.
			if (SdCardUtils.getStorageStatus() == 0) {
				intent.putExtra(
						"output",
						Uri.fromFile(new File(OrderUpdateStateActivity.externalDir,
								OrderUpdateStateActivity.photoFileName)));
			}
			// The result comes back to the activity with request code 1.
			this.activity.activity.startActivityForResult(intent, 1);
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}

}
