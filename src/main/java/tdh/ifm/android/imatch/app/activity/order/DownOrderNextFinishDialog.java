/*
 * Dialog for DownOrderNextActivity whose two buttons both dismiss it. Positive then finishes the
 * activity, and negative then calls onSubmitSuccess instead.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class DownOrderNextFinishDialog extends CustomDialog {
	final DownOrderNextActivity activity;

	DownOrderNextFinishDialog(final DownOrderNextActivity activity, Context context) {
	    super(context);
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(boolean positive, Dialog infoDialog) {
		if (positive) {
			CommonDialog.dismissDialog(infoDialog);
			// This path closes the activity without calling onSubmitSuccess.
			activity.finish();
		} else {
			CommonDialog.dismissDialog(infoDialog);
			activity.onSubmitSuccess();
		}
	}

}
