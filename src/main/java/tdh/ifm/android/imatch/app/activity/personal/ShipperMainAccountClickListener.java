/*
 * Click listener that forwards every tap on its view to onWalletClick of the
 * PersonalMainByShipperActivity_ it was built with.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class ShipperMainAccountClickListener implements View.OnClickListener {

	final PersonalMainByShipperActivity_ activity;
	
	ShipperMainAccountClickListener(PersonalMainByShipperActivity_ activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onWalletClick();
	}
	
}
