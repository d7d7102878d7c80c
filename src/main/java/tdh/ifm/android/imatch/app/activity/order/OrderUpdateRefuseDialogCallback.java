package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

/**
 * Refuse dialog; confirming sets checkFlag so that submitState sends a refusal.
 */
class OrderUpdateRefuseDialogCallback extends CustomDialog {
	final OrderUpdateStateActivity activity;

	OrderUpdateRefuseDialogCallback(final OrderUpdateStateActivity aty, Context ctx) {
		super(ctx);
		activity = aty;
	}

	@Override
	public void onButtonClicked(boolean ok, Dialog dialog) {
		if(ok) {
			CommonDialog.dismissDialog(dialog);
			this.activity.checkFlag = true;
			this.activity.submitState();
		} else {
			// Cancelling resets checkFlag so a later normal submit is not sent as a refusal.
			this.activity.checkFlag = false;
			CommonDialog.dismissDialog(dialog);
		}
		
	}
}
