/*
 * Dialog key listener that reports the first back-key event, down or up, as handled, so the dialog
 * skips its own back handling and stays open.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final OrderDetailByAgentActivity activity;

	BackKeyListener(OrderDetailByAgentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
}
