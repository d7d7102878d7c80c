/*
 * Lets the user either send the current order to the friend list to pick someone or tell the host
 * to send an unassign request. Confirm starts the friend list with the order flag and the host's
 * orderId, using request code 1003 so the host can match the result. In both cases the dialog is
 * dismissed afterwards.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.friend.FriendListActivity;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class BrokerInviteFriendDialog extends CustomDialog {
	final SearchFsDetailByBrokerActivity activity;
	BrokerInviteFriendDialog(SearchFsDetailByBrokerActivity host, Context context) {
		super(context);
		this.activity = host;
	}
	@Override
	public void onButtonClicked(boolean confirm, Dialog localDialog) {
		if (confirm) {
			Intent intent = new Intent(activity, ClassResolver.resolveGeneratedClass(FriendListActivity.class));
			intent.putExtra("FLAG_FRIEND", AppConstants.FLAG_FRIEND_ORDER);
			intent.putExtra("orderId", activity.orderId);
			activity.startActivityForResult(intent, 1003);
		} else {
			activity.sendUnassign();
		}
		localDialog.dismiss();
	}
}
