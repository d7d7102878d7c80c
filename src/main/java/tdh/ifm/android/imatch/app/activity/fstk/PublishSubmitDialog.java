/*
 * AlertDialogHelper subclass for PublishFsActivity. Confirming dismisses the dialog and calls
 * doPublish, and cancelling only dismisses.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.AlertDialogHelper;
import tdh.ifm.android.common.util.CommonDialog;

class PublishSubmitDialog extends AlertDialogHelper {

	final PublishFsActivity activity;

	PublishSubmitDialog(PublishFsActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public void onDialogAction(boolean confirmed, Dialog dialog) {
		if (confirmed) {
			// The dialog is closed before doPublish runs.
			CommonDialog.dismissDialog(dialog);

			activity.doPublish();
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}

}
