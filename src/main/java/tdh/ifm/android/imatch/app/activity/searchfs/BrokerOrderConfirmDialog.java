/*
 * Handles the order confirmation buttons. Confirm closes the dialog, sets the host's isCheck flag
 * and sends a confirm request for the host's current carrier, which the agreement dialog stores.
 * Cancel clears isCheck and closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class BrokerOrderConfirmDialog extends CustomDialog {
	final SearchFsDetailByBrokerActivity activity;
	BrokerOrderConfirmDialog(SearchFsDetailByBrokerActivity host, Context context) {
		super(context);
		this.activity = host;
	}

	@Override
	public void onButtonClicked(boolean confirm, Dialog localDialog) {
		if (confirm) {
			CommonDialog.dismissDialog(localDialog);
			activity.isCheck = true;
			activity.sendConfirmRequest(activity.carrier);
		} else {
			activity.isCheck = false;
			CommonDialog.dismissDialog(localDialog);
		}
	}
}
