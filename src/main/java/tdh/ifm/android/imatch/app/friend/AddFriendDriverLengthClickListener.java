/*
 * Click listener that sends any click to onLengthClick on the driver-add screen and ignores which
 * view was clicked.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.View;

class AddFriendDriverLengthClickListener implements View.OnClickListener {
	final AddFriendDriverActivity_ activity;
	AddFriendDriverLengthClickListener(AddFriendDriverActivity_ addFriendDriverActivity_){
		activity=addFriendDriverActivity_;
	}

	@Override
	public void onClick(final View arg0) {

		activity.onLengthClick();
	}
}
