package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards a click to onRegisterClick on the shipper registration activity.
 */
class RegisterByShipperHClickListener implements View.OnClickListener {
	final RegisterByShipperActivity_ activity;

	RegisterByShipperHClickListener(RegisterByShipperActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRegisterClick();
	}
}
