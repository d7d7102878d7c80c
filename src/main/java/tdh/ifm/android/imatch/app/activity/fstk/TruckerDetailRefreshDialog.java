/*
 * Yes or no dialog for TruckerDetailActivity. Confirming dismisses the dialog first and then calls
 * requestDelete on the activity, and cancelling only dismisses without any request.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class TruckerDetailRefreshDialog extends CommonDialog {

	final TruckerDetailActivity activity;

	TruckerDetailRefreshDialog(TruckerDetailActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public void onConfirmClick(boolean confirmed, Dialog dialog) {
		if (confirmed) {
			CommonDialog.dismissDialog(dialog);

			activity.requestDelete();
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}

}
