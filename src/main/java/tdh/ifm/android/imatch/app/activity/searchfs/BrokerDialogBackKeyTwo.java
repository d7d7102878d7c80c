/*
 * Key listener for broker dialogs that consumes Back presses with a repeat count of zero, so Back
 * cannot dismiss the dialog. Any other key returns false and is not consumed.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class BrokerDialogBackKeyTwo implements OnKeyListener {
	final SearchFsDetailByBrokerActivity activity;
	BrokerDialogBackKeyTwo(SearchFsDetailByBrokerActivity host) {
		activity = host;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK
		&& event.getRepeatCount() == 0;
	}
}
