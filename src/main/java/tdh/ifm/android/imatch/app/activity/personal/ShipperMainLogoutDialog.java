/*
 * Logout confirmation for PersonalMainByShipperActivity, with the same steps as the personal-side
 * dialog. The isCancel branch dismisses the dialog, blanks the saved password, ends the activities
 * MyApplication tracks, opens the login screen and unbinds the push alias; the other branch only
 * dismisses.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.ui.LoginActivity;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class ShipperMainLogoutDialog extends CustomDialog {

	final PersonalMainByShipperActivity activity;
	ShipperMainLogoutDialog(PersonalMainByShipperActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(boolean isCancel, Dialog dialog) {
		if (isCancel) {
			CommonDialog.dismissDialog(dialog);		
			// The account preference is left in place so the unbind call below can still read it
			// as the alias, with an empty default passed if it is absent.
			PreferenceUtil.putString("user.pwd", "");								
			MyApplication.getInstance().finishAllActivities();
			activity.startActivity(new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class)));
			PushManager.getInstance().unBindAlias(activity.getApplicationContext(), PreferenceUtil.getString("user.account", ""), true);
		} else {
			CommonDialog.dismissDialog(dialog);
		}		
	}
	
}
