/*
 * Timer fallback scheduled by AutoLoginTask: if the auto-login has not returned within delay -
 * period ms, it broadcasts the launch action and opens the main tab screen without waiting for the
 * login result.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;

import java.util.TimerTask;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;

class AutoLoginTimeoutTask extends TimerTask {
	AutoLoginTimeoutTask(AutoLoginTask loginTask) {
		super();
		this.loginTask = loginTask;
	}
	final AutoLoginTask loginTask;
	/**
	 * Runs on the Timer's background thread, not on the main thread.
	 */
	public void run() {
		Intent intentLaunch = new Intent();
		intentLaunch.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
		loginTask.activity.sendBroadcast(intentLaunch);
		loginTask.activity.startActivity(new Intent(loginTask.activity, ClassResolver.resolveGeneratedClass(MainTabActivity.class)));
		MyApplication.getInstance().onLaunched();
	}
}
