/*
 * Reports a cancel-button click to CommonDialog.onConfirmClick with result false and the dialog
 * this listener was built for.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

class CommonCancelListener implements View.OnClickListener {

	final CommonDialog d;
	private final Dialog dialog;

	CommonCancelListener(CommonDialog d, Dialog dialog) {
		this.d = d;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		d.onConfirmClick(false, dialog);
	}

}
