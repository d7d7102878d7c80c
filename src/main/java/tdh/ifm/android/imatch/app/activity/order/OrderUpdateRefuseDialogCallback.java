package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

/**
 * Refuse dialog; confirming sets refuseFlag so that submitState sends a refusal.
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
			this.activity.refuseFlag = true;
			this.activity.submitState();
		} else {
			// Cancelling resets refuseFlag so a later normal submit is not sent as a refusal.
			this.activity.refuseFlag = false;
			CommonDialog.dismissDialog(dialog);
		}
		
	}
}
