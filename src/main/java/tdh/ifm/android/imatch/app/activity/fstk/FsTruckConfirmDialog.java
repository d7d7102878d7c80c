/*
 * Yes or no dialog tied to an FsTruckActivity_bak: confirming dismisses it and sends a delete
 * request for the activity's ids, and cancelling only dismisses.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class FsTruckConfirmDialog extends CommonDialog {

	final FsTruckActivity_bak activity;

	FsTruckConfirmDialog(FsTruckActivity_bak activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public void onConfirmClick(boolean confirmed, Dialog dialog) {
		if (confirmed) {
			CommonDialog.dismissDialog(dialog);

			// ids is read at confirm time, so it holds whatever the list adapter stored last, on a
			// delete or detail tap.
			activity.sendRequest(FsTruckActivity_bak.deleteRequestType,
					activity.ids);
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}

}
