/*
 * Friend adapter for the add-friend screen. Its row action sends an invite using the row's code.
 */
package tdh.ifm.android.imatch.app.friend;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.adapter.FriendAdapter;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

class AddFriendListAdapter extends FriendAdapter {
	final AddFriendActivity activity;
	AddFriendListAdapter(AddFriendActivity addFriendActivity, Context context, List data, ImageLoader imageLoader,
			DisplayImageOptions defaultImageOptions, Integer friendFlag) {
		super(context, data, imageLoader, defaultImageOptions, friendFlag);
		activity=addFriendActivity;
	}

	@Override
	public void onItemAction(ItemInfo info) {
		// Acts only when the static AddFriendActivity.userType equals the shipper flag. For any
		// other user type a tap on the row action does nothing.
		if (AppConstants.FLAG_FRIEND_SHIPPER == AddFriendActivity.userType) {
			activity.inviteByMobile(info.getCode());
		}
	}
}
