/*
 * Runs the startup auto-login with the account and password saved in preferences while
 * GuideActivity is shown, and enforces a minimum wait before moving on. onPreExecute reads the
 * saved credentials and, if both exist, starts a timer on the activity that opens the main screen
 * after delay - period ms. doInBackground logs in, cancels that timer and pads the wait.
 * onPostExecute then routes to the main tab screen on resultCode 1, or to the login screen
 * otherwise. The timing state (timer, startTime, lastTime, delay, period) lives on GuideActivity
 * and is shared with it.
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

public class AutoLoginTask extends AsyncTask {
	/**
	 * Must be set before execute, because the callbacks read and write the shared timing state
	 * through it.
	 */
	GuideActivity activity;
	private String account;
	private String password;
	
	// 执行登录
	protected Map loginWithSavedCredentials(Void... params) {
		Map result = null;
		try {
			// 保存了用户信息
			if (StringUtils2.isNotEmpty(account) && StringUtils2.isNotEmpty(password)) {
				result = AuthManager.getInstance().logon2(activity.getApplicationContext(), account, password);
			}
			// 停止倒计时
			if (activity.timer != null) {
				activity.timer.cancel();
			}
			// startTime becomes the time elapsed since the moment stored in activity.lastTime, and
			// the padding steps compare it with delay - period.
			activity.startTime = System.currentTimeMillis() - activity.lastTime;
		} catch (ClientException e) {
			AppLogger.error(e.getMessage(), e);
		}
		return result;
	}

	// 登录结果处理
	@SuppressWarnings({ })
	protected void handleLoginResult(Map result) {
		// 未达到最短等待时间则补足
		if (activity.startTime < activity.delay - activity.period) {
			try {
				Thread.sleep(activity.delay - activity.period - activity.startTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Only resultCode 1 counts as success; the value is unboxed from a Short.
		if (result != null && 1 == (Short) result.get("resultCode")) {
			// 保存用户名和密码
			PreferenceUtil.putString("user.account", account);
			PreferenceUtil.putString("user.pwd", password);
			MyApplication.getInstance().onLaunched();
			// 进入首页的广播
			Intent intentLaunch = new Intent();
			intentLaunch.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
			activity.sendBroadcast(intentLaunch);
			activity.startActivity(new Intent(activity, ClassResolver.resolveGeneratedClass(MainTabActivity.class)));
			MyApplication.getInstance().onLaunched();
		} else {
			// 保存了用户名和密码
			if (StringUtils2.isNotEmpty(account) && StringUtils2.isNotEmpty(password)) {
				CommonUtil.showToastIfNotNull(AppContext.getContext(), "登陆保存失效，请重新登录");
			}
			// 返回的状态码不为1
			Intent intent = new Intent(AppContext.getContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getContext().startActivity(intent);
			MyApplication.getInstance().onLaunched();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// 登录请求
		Map result = loginWithSavedCredentials();
		// 未达到最短等待时间则在后台线程补足
		if (activity.startTime < activity.delay - activity.period) {
			try {
				Thread.sleep(activity.delay - activity.period - activity.startTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.startTime = activity.delay - activity.period;
		}
		return result;
	}

	@Override
	protected void onCancelled() {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onPostExecute(Object result) {
		// Raw AsyncTask, so the Object result is cast back to the Map returned by doInBackground,
		// which may be null.
		handleLoginResult((Map) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 获取保存的用户信息
		account = PreferenceUtil.getString("user.account", "");
		password = PreferenceUtil.getString("user.pwd", "");
		// 保存了用户信息
		if (StringUtils2.isNotEmpty(account) && StringUtils2.isNotEmpty(password)) {
			// 开始计时
			activity.timer = new Timer();
			activity.timer.schedule(new AutoLoginTimeoutTask(this), activity.delay - activity.period);
		}
	}

}
