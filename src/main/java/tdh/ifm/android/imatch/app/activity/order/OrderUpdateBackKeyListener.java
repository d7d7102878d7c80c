/*
 * Dialog key listener for the order update screen that consumes Back key events with a repeat
 * count of zero by returning true; repeated Back events and all other keys return false.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OrderUpdateBackKeyListener implements DialogInterface.OnKeyListener {
	final OrderUpdateStateActivity activity;

	OrderUpdateBackKeyListener(final OrderUpdateStateActivity aty) {
		activity = aty;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return false;
	}
}
