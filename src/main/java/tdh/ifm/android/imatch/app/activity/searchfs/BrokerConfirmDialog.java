/*
 * Runs the same confirm flow as the agreement dialog, but on the order-style dialog. Confirming
 * with the box ticked closes the dialog and asks the host to request the agreement; confirming
 * unticked shows a toast and leaves the dialog open; cancelling closes it. Unlike the agreement
 * dialog, it never touches the host's carrier, and the agreement link passes the stored message
 * string.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import tdh.ifm.android.common.util.DialogUtil;
import tdh.ifm.android.common.util.DriverOrderDialog;
import tdh.ifm.android.imatch.app.CommonUtil;

class BrokerConfirmDialog extends DriverOrderDialog {
	final SearchFsDetailByBrokerActivity activity;
	private final Context toastContext;
	private final String message;

	BrokerConfirmDialog(SearchFsDetailByBrokerActivity host, Context context,
			Context toastContext, String message) {
		super(context);
		this.activity = host;
		this.toastContext = toastContext;
		this.message = message;
	}

	@Override
	public void onCheckChanged(CheckBox arg0) {

	}

	@Override
	public void onConfirmClick(boolean confirm, Dialog dialog, boolean isCheck) {
		if (confirm) {// 确定
			if (isCheck) {
				DialogUtil.dismissDialog(dialog);
				this.activity.requestAgreement();
			} else {
				CommonUtil.showToastIfNotNull(toastContext, "请勾选协议");
			}
		} else {
			DialogUtil.dismissDialog(dialog);
		}
	}

	@Override
	public void onAgreementClick() {
		this.activity.openAgreement(message);
	}
}
