/*
 * Key listener for broker dialogs that consumes the Back key whenever its repeat count is zero, so
 * Back does not close the dialog. Any other key returns false and goes on to normal handling.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class BrokerDialogBackKey implements OnKeyListener {
	final SearchFsDetailByBrokerActivity activity;
	BrokerDialogBackKey(SearchFsDetailByBrokerActivity host) {
		activity = host;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK
		&& event.getRepeatCount() == 0;
	}
}
