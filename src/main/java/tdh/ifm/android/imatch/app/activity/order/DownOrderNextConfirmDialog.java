/*
 * Confirmation dialog for DownOrderNextActivity: either button dismisses it, and only the positive
 * button then calls submitAndNext.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class DownOrderNextConfirmDialog extends CustomDialog {
	final DownOrderNextActivity activity;

	DownOrderNextConfirmDialog(final DownOrderNextActivity activity, Context context) {
	    super(context);
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(boolean positive, Dialog infoDialog) {
		// The dialog is dismissed before submitAndNext is called, so it is already closed while
		// the submit work runs.
		if (positive) {
			CommonDialog.dismissDialog(infoDialog);
			activity.submitAndNext();
		} else {
			CommonDialog.dismissDialog(infoDialog);
		}
	}
}
