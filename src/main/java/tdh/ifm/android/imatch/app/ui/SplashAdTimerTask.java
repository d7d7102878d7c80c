/*
 * Runs on a Timer thread and sends the activity's handler a message whose what is 1, so the pager
 * changes on the handler's thread.
 */
package tdh.ifm.android.imatch.app.ui;

import android.os.Message;

import java.util.TimerTask;

class SplashAdTimerTask extends TimerTask {

    final SplashAdActivity activity;

    SplashAdTimerTask(SplashAdActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
	
}
