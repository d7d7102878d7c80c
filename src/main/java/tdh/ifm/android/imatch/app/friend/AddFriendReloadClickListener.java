package tdh.ifm.android.imatch.app.friend;

import android.view.View;

 /**
  * Reload button: calls onQueryClick again on the add-friend screen.
  */
 class AddFriendReloadClickListener implements View.OnClickListener {
	final AddFriendActivity_ activity;
	AddFriendReloadClickListener( AddFriendActivity_ addFriendActivity_){
		activity=addFriendActivity_;
	}

	@Override
	public void onClick(final View arg0) {
		activity.onQueryClick();
	}
};
