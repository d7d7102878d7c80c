/*
 * Forwards each click, ignoring the clicked view, to onAgreementClick on the
 * RegisterByShipperActivity_ given at construction.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class RegisterByShipperAgreementClickListener implements View.OnClickListener {
	final RegisterByShipperActivity_ activity;

	RegisterByShipperAgreementClickListener(RegisterByShipperActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onAgreementClick();
	}
}
