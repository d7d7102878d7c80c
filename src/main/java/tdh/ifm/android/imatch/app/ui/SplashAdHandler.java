/*
 * Receives messages on the thread whose looper it was created on. Whatever the message holds, it
 * moves the splash pager to its last page, the splash page at index 1.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SplashAdHandler extends Handler{
    final SplashAdActivity activity;

    SplashAdHandler(SplashAdActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		activity.adPager.setCurrentItem(activity.pageLayouts.length - 1); // 跳转至最后一页
        
    }
}
