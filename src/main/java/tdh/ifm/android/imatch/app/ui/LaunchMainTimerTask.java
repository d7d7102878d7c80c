/*
 * Timer task that, when run, broadcasts the launch action, opens the main tab screen from the
 * holder's activity and marks the application launched.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;

import java.util.TimerTask;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;

class LaunchMainTimerTask extends TimerTask {
	LaunchMainTimerTask(LoginAutoTask holder) {
		this.holder = holder;
	}
	final LoginAutoTask holder;
	/**
	 * Reads holder.activity at run time, so the holder must have its activity set before the task
	 * fires.
	 */
	public void run() {
		Intent intentLaunch = new Intent();
		intentLaunch.setAction("tdh.android.ifm.imatch.ACTION_LAUNCH");
		holder.activity.sendBroadcast(intentLaunch);
		holder.activity.startActivity(new Intent(holder.activity, ClassResolver.resolveGeneratedClass(MainTabActivity.class)));
		MyApplication.getInstance().onLaunched();
	}
}
