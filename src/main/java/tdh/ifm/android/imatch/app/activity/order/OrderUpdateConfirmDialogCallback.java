/*
 * Confirmation dialog callback for the order update screen: either button dismisses the dialog,
 * and only confirming then calls submitState on the activity.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class OrderUpdateConfirmDialogCallback extends CommonDialog {

	final OrderUpdateStateActivity activity;

	OrderUpdateConfirmDialogCallback(final OrderUpdateStateActivity aty, Context ctx) {
		super(ctx);
		activity = aty;
	}

	@Override
	public void onConfirmClick(boolean isConfirm, Dialog dialog) {
		if(isConfirm) {
			// The dialog is dismissed before submitState runs.
			CommonDialog.dismissDialog(dialog);
			this.activity.submitState();
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}
}
