/*
 * Reports a confirm-button click to CommonDialog.onConfirmClick with result true and the dialog
 * this listener was built for.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

class CommonConfirmListener implements View.OnClickListener {

	final CommonDialog d;
	private final Dialog dialog;

	CommonConfirmListener(CommonDialog d, Dialog dialog) {
		this.d = d;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		d.onConfirmClick(true, dialog);
	}

}
