/*
 * Holds the driver-add screen it was built with and calls it on every click. The clicked view is
 * not used.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.View;

/**
 * Reload button: calls onAddDriverClick again on the driver-add screen.
 */
class AddFriendDriverReloadClickListener implements View.OnClickListener {
    final AddFriendDriverActivity_ activity;
    AddFriendDriverReloadClickListener(AddFriendDriverActivity_ addFriendDriverActivity_){
        activity=addFriendDriverActivity_;
    }

    @Override
    public void onClick(final View arg0) {
        activity.onAddDriverClick();
    }
};
