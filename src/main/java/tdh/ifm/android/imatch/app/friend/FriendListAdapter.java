/*
 * Adapter for the friend list whose row action depends on the static
 * FriendListActivity.friendFlag. Manage mode asks to delete the friend by mobile, and select mode
 * hands the whole item back.
 */
package tdh.ifm.android.imatch.app.friend;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.adapter.FriendAdapter;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

class FriendListAdapter extends FriendAdapter {
	final FriendListActivity activity;
	FriendListAdapter(FriendListActivity friendListActivity, Context context, List data, ImageLoader imageLoader,
			DisplayImageOptions defaultImageOptions, Integer friendFlag) {

		super(context, data, imageLoader, defaultImageOptions, friendFlag);
		activity=friendListActivity;
	}

	@Override
	public void onItemAction(ItemInfo info) {
		// Any other flag value leaves the tap with no effect. Because the flag is static, the mode
		// of the most recently initialised list screen applies.
		if (AppConstants.FLAG_FRIEND_MANAGE == FriendListActivity.friendFlag) {
			activity.showDeleteFriendDialog(info.getCode());
		} else if (AppConstants.FLAG_FRIEND_SELECT == FriendListActivity.friendFlag) {
			activity.returnSelectedFriend(info);
		}
	}
}
