package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards a click to onSendCodeClick on the shipper registration activity.
 */
class RegisterByShipperSendCodeClickListener implements View.OnClickListener {
	final RegisterByShipperActivity_ activity;

	RegisterByShipperSendCodeClickListener(RegisterByShipperActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Every tap is passed on, repeats included; the view is ignored.
		activity.onSendCodeClick();
	}
}
