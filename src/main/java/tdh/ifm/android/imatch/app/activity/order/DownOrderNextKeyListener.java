/*
 * Dialog key listener that consumes every back-key event with repeat count 0, so back does not
 * cancel the dialog. Held-key repeats and other keys return false and get normal handling.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownOrderNextKeyListener implements DialogInterface.OnKeyListener {
	final DownOrderNextActivity activity;

	DownOrderNextKeyListener(final DownOrderNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			return true;
		} else {
			return false;
		}
	}
}
