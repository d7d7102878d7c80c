/*
 * Forwards a submit-button tap to ShipperOrderAdapter.onSubmit with the UserProfile captured when
 * the row was bound, so the callback gets that row's entity.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.UserProfile;

class ShipperSubmitClickListener implements View.OnClickListener {

	final ShipperOrderAdapter adapter;
	private final UserProfile order;

	ShipperSubmitClickListener(ShipperOrderAdapter adapter, UserProfile order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		this.adapter.onSubmit(this.order);
	}

}
