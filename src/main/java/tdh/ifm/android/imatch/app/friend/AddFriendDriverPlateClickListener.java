/*
 * Click listener that sends any click to onPlateClick on the driver-add screen and does not look
 * at the clicked view.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.View;

class AddFriendDriverPlateClickListener implements View.OnClickListener {
    final AddFriendDriverActivity_ activity;
    AddFriendDriverPlateClickListener(AddFriendDriverActivity_ addFriendDriverActivity_){
        activity=addFriendDriverActivity_;
    }

    @Override
    public void onClick(final View arg0) {
        activity.onPlateClick();
    }
}
