/*
 * Opens the login screen for SplashActivity from a Timer thread, then finishes that activity so
 * back navigation does not return to it.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;

import java.util.TimerTask;

import tdh.ifm.android.imatch.app.ClassResolver;

class SplashTimerTask extends TimerTask {

	final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void run() {
		Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class));
		activity.startActivity(intent);
		activity.finish();
	}
	
}
