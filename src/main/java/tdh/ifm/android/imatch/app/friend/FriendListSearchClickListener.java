/*
 * Click listener for the query button. It runs onSearchClick, which reloads page 1 with the
 * current search text.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.View;

class FriendListSearchClickListener implements View.OnClickListener {
    final FriendListActivity_ activity;
    FriendListSearchClickListener(FriendListActivity_ friendListActivity_){
        activity=friendListActivity_;
    }

    @Override
    public void onClick(final View arg0) {
        activity.onSearchClick();
    }
};
