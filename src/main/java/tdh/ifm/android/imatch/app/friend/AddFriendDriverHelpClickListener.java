/*
 * Click listener that sends any click to onTruckTypeClick on the driver-add screen and ignores the
 * clicked view.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.View;

class AddFriendDriverHelpClickListener implements View.OnClickListener {
	final AddFriendDriverActivity_ activity;
	AddFriendDriverHelpClickListener(AddFriendDriverActivity_ addFriendDriverActivity_){
		activity=addFriendDriverActivity_;
	}

	@Override
	public void onClick(final View arg0) {
		activity.onTruckTypeClick();
	}
}
