/*
 * Confirmation dialog for removing a friend. Both buttons dismiss it, and only confirm sends
 * FriendListActivity.deleteFriendType with the friend's mobile; the list screen handles the reply.
 */
package tdh.ifm.android.imatch.app.friend;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;

	class DeleteFriendDialog extends CommonDialog {
		final FriendListActivity activity;
		private final String mobile;
		DeleteFriendDialog(FriendListActivity friendListActivity, Context context, String mobile) {
			super(context);
			activity=friendListActivity;
			this.mobile=mobile;
		}

		@Override
		public void onConfirmClick(boolean isOk, Dialog dialog) {
			if (isOk) {
				CommonDialog.dismissDialog(dialog);
				Map<String, Object> rt = new HashMap<String, Object>();
				rt.put("mobile", mobile);
				activity.sendRequest(FriendListActivity.deleteFriendType, rt);
			} else {
				CommonDialog.dismissDialog(dialog);
			}
		}
	}
