/*
 * Forwards each click, ignoring the clicked view, to onRegisterClick on the
 * RegisterByShipperActivity_ given at construction.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class RegisterByShipperRegisterClickListener implements View.OnClickListener {
	final RegisterByShipperActivity_ activity;

	RegisterByShipperRegisterClickListener(RegisterByShipperActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRegisterClick();
	}
}
