/*
 * Dialog callback for a completed order. Either button dismisses the dialog. Only a confirm also
 * asks the owning activity to submit its evaluation, and it does so after the dismissal.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class CompletedOrderDialogCallback extends CommonDialog {
	final CompletedOrderActivity activity_;

	CompletedOrderDialogCallback(CompletedOrderActivity activity, Context context) {
		super(context);
		this.activity_ = activity;
	}

	@Override
	public void onConfirmClick(boolean confirm, Dialog dialog) {
		if (confirm) {
			CommonDialog.dismissDialog(dialog);
			activity_.submitEval();
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}
}
