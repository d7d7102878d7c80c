package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Tap handler delegating to onLevelClick on the generated shipper activity.
 */
class ShipperMainInfoClickListener implements View.OnClickListener {

	final PersonalMainByShipperActivity_ activity;
	
	ShipperMainInfoClickListener(PersonalMainByShipperActivity_ activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onLevelClick();
	}
	
}
