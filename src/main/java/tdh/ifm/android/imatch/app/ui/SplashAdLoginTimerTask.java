/*
 * Opens the login screen from a Timer thread and then finishes every activity tracked by the
 * application.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.Intent;

import java.util.TimerTask;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.MyApplication;

class SplashAdLoginTimerTask extends TimerTask {

    final SplashAdActivity activity;

    SplashAdLoginTimerTask(SplashAdActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void run() {
		// Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, while CLEAR_TOP
		// removes activities above any existing login screen in that task.
		Intent intent = new Intent(AppContext.getContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class));
		// 注意本行的FLAG设置
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppContext.getContext().startActivity(intent);
		MyApplication.getInstance().finishAllActivities();
	}

}
