/*
 * Performs an interactive login with the mobile number and password held on LoginActivity.
 * onPreExecute shows a progress dialog, doInBackground calls AuthManager.logon2, and onPostExecute
 * handles the result. Handling the result clears the activity's loginTask reference, so another
 * attempt can start, and always dismisses the dialog.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.manager.AuthManager;
import tdh.thunder.network.ClientException;

@SuppressLint("InlinedApi")
public class LoginTask extends AsyncTask {
	public LoginTask(LoginActivity activity) {
		this.activity = activity;
	}
	final LoginActivity activity;
	
	protected Map requestLogin(Void... params) {
		// Starts as an empty map, so a ClientException yields an empty result, which
		// handleLoginResult reports as a timeout.
		Map result = new HashMap();
		try {
			result = AuthManager.getInstance().logon2(activity, activity.mobileNumber, activity.password);
		} catch (ClientException e) {
			AppLogger.error(e.getMessage(), e);
		}
		return result;
	}

	@SuppressWarnings({ })
	protected void handleLoginResult(Map result) {
		((LoginActivity)this.activity).loginTask = null;
		// A null map and an empty map both mean there is no usable response, and both show the
		// timeout toast.
		if (result != null && !result.isEmpty()) {
			if (1 == (Short) result.get("resultCode")) {
				// 保存用户名和密码
				PreferenceUtil.putString("user.account", activity.mobileNumber);
				PreferenceUtil.putString("user.pwd", activity.password);
				MyApplication.getInstance().onLaunched();
				
				Intent intent = new Intent();
				intent.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
				
				try {
					// The first flag is set only on API 12 and up; setFlags replaces any existing
					// flags, and addFlags then ORs in the second.
					if (Build.VERSION.SDK_INT >= 12) {
								intent.setFlags(0x00000020);
					}
				} catch (Exception e) {
				}
				intent.addFlags(0x10000000); 
				activity.sendBroadcast(intent);

				activity.startActivity(new Intent(activity, ClassResolver.resolveGeneratedClass(MainTabActivity.class)));
				// Finishing removes the login screen, so pressing back does not return to it.
				activity.finish();
			} else {
				// Any code other than 1 shows the reason text from the response.
				CommonUtil.showToastIfNotNull(activity, result.get("reason").toString());
			}
		} else {
			CommonUtil.showToastIfNotNull(activity,"请求超时");
		}
		CommonDialog.dismissProgress();
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map result = requestLogin();
		return result;
	}

	/**
	 * A cancelled login also releases the activity's reference, so a new attempt can start.
	 */
	@Override
	protected void onCancelled() {
		((LoginActivity)activity).loginTask = null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onPostExecute(Object result) {
		handleLoginResult((Map) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog stays up until handleLoginResult dismisses it.
		CommonDialog.showProgress(activity, activity.getResources().getString(R.string.login_inprogress), false);
	}
}
