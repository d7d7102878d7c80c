/*
 * Runs the automatic login at app start. Stored credentials are read in onPreExecute, checked
 * against the server in the background, and the result sends the user to the main tab screen or to
 * the login screen. It shares splashDelay, minDelay, timer, loginStartTime and loginElapsed with
 * SplashAdActivity, so the launch timer and the result handling keep to one time budget.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.Map;
import java.util.Timer;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.manager.AuthManager;
import tdh.thunder.network.ClientException;

public class LoginAutoTask extends AsyncTask{

	SplashAdActivity activity;
	private String account;		// 登录名
	private String password;

	/**
	 * Calls logon2 only when both stored values are non-empty, and otherwise returns null. On a
	 * ClientException, the timer cancel and the elapsed measurement are skipped and null is
	 * returned.
	 */
	protected Map loginInBackground(Void... params) {
		Map resultMap = null;
		try {
			if(StringUtils2.isNotEmpty(account)&&StringUtils2.isNotEmpty(password)){
				resultMap  = AuthManager.getInstance().logon2(activity.getApplicationContext(), account, password);
			}
			
			// Cancels the launch timer scheduled in onPreExecute once the login call has returned.
			if(activity.timer != null)
				activity.timer.cancel();
			long currentTime = System.currentTimeMillis();
			activity.loginElapsed = currentTime - activity.loginStartTime;
		} catch (ClientException e) {
			AppLogger.error(e.getMessage(), e);
		}

		return resultMap;
	}
	
	protected void handleLoginResult(Map resultMap){
		// Pads the wait up to splashDelay - minDelay, which is 200 ms by default. A login that
		// took 50 ms sleeps 150 ms more.
		if(activity.loginElapsed < (activity.splashDelay - activity.minDelay)){
			try {
				Thread.sleep((activity.splashDelay - activity.minDelay) - activity.loginElapsed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// A result code of 1 means success, and the credentials are saved again for the next
		// automatic login.
		if(resultMap != null && 1 == (Short) resultMap.get("resultCode")){
			PreferenceUtil.putString("user.account", account);
			PreferenceUtil.putString("user.pwd", password);
			
			MyApplication.getInstance().finishAllActivities();
			Intent intent = new Intent();
			intent.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
			activity.sendBroadcast(intent);
			Intent mainIntent = new Intent(activity,
					ClassResolver.resolveGeneratedClass(MainTabActivity.class));
			activity.startActivity(mainIntent);
			
			MyApplication.getInstance().finishAllActivities();
		} else {
			
			if(StringUtils2.isNotEmpty(account)&&StringUtils2.isNotEmpty(password)){
				CommonUtil.showToastIfNotNull(AppContext.getContext(), "登陆保存失效，请重新登录");
			}
			
			Intent intent = new Intent(AppContext.getContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class));
			// 注意本行的FLAG设置
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getContext().startActivity(intent);
			MyApplication.getInstance().finishAllActivities();
		}
	}
	

	@Override
	protected Object doInBackground(Object... params) {
		return loginInBackground();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleLoginResult((Map)result);
	}

	@Override
	protected void onCancelled() {
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Missing entries default to empty strings, so both the launch timer and the login call
		// are skipped.
		account = PreferenceUtil.getString("user.account", "" );//如果值不存在，那就为空
		password = PreferenceUtil.getString("user.pwd", "" );//如果值不存在，那就为空
		if(StringUtils2.isNotEmpty(account)&&StringUtils2.isNotEmpty(password)){
			activity.timer = new Timer();
			activity.timer.schedule(new LaunchMainTimerTask(LoginAutoTask.this), activity.splashDelay - activity.minDelay);
		}
	}

}
