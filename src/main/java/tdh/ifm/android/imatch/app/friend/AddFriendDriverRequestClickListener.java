/*
 * Click listener that sends any click to onYearClick on the driver-add screen and ignores the
 * clicked view.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.View;

class AddFriendDriverRequestClickListener implements View.OnClickListener {
	final AddFriendDriverActivity_ activity;
	AddFriendDriverRequestClickListener(AddFriendDriverActivity_ addFriendDriverActivity_){
		activity=addFriendDriverActivity_;
	}

	@Override
	public void onClick(final View arg0) {
		activity.onYearClick();
	}
}
