/*
 * Confirmation dialog for the add-friend screen. Both buttons dismiss it, and only confirm opens
 * the driver-add screen with the mobile taken from the search box.
 */
package tdh.ifm.android.imatch.app.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class AddFriendConfirmDialog extends CustomDialog {
	final AddFriendActivity activity;
	AddFriendConfirmDialog(AddFriendActivity addFriendActivity, Context context) {
		super(context);
		activity=addFriendActivity;
	}

	@SuppressWarnings("unused")
	@Override
	public void onButtonClicked(boolean issSave, Dialog dialog) {
		if (issSave) {
			CommonDialog.dismissDialog(dialog);
			// Started for a result with addSuccessResultCode as the request code, so the outcome
			// comes back to AddFriendActivity. The mobile is read from the search box at click
			// time.
			Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(AddFriendDriverActivity.class));
			intent.putExtra("mobile", activity.getEditTextValue(activity.searchEditText));
			activity.startActivityForResult(intent, AddFriendDriverActivity.addSuccessResultCode);
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}
}
