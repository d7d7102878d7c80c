/*
 * Handles the buttons of an agreement dialog on the broker's order detail screen. Confirming with
 * the box ticked closes the dialog, asks the host to request the agreement and records this route
 * as the host's carrier. Confirming without the tick only shows a toast, and cancelling just
 * closes the dialog. The agreement link opens the agreement for the carrier name.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import tdh.ifm.android.common.util.AppointDialog;
import tdh.ifm.android.common.util.DialogUtil;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

class BrokerAgreementDialog extends AppointDialog {
	final SearchFsDetailByBrokerActivity activity;
	private final ItemInfo route;
	private final Context toastContext;
	private final String carrierName;

	BrokerAgreementDialog(SearchFsDetailByBrokerActivity host, Context context, ItemInfo route, Context toastContext, String carrierName) {
		super(context);
		this.activity = host;
		this.route = route;
		this.toastContext = toastContext;
		this.carrierName = carrierName;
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
				// This is assigned only on the ticked-confirm path, so cancelling or confirming
				// unticked leaves the host's carrier as it was.
				this.activity.carrier = route;
			} else {
				CommonUtil.showToastIfNotNull(toastContext, "请勾选协议");
			}
		} else {
			DialogUtil.dismissDialog(dialog);
		}
	}

	@Override
	public void onAgreementClick() {
		this.activity.openAgreement(carrierName);
	}
}
