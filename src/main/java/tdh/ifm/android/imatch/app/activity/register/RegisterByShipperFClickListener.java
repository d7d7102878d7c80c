package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards a click to initBackButton on the shipper registration activity.
 */
class RegisterByShipperFClickListener implements View.OnClickListener {
	final RegisterByShipperActivity_ activity;

	RegisterByShipperFClickListener(RegisterByShipperActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initBackButton();
	}
}
