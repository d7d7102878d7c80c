/*
 * Handles the splash page button. It marks the first start as done, so later launches skip the
 * pager, and then opens the login screen.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

import tdh.ifm.android.imatch.app.PreferenceUtil;

class SplashAdButtonClickListener implements View.OnClickListener {
    final SplashAdActivity activity;

    SplashAdButtonClickListener(SplashAdActivity activity) {
    	this.activity = activity;
    }
	@Override
	public void onClick(View arg0) {
		PreferenceUtil.putBoolean("firstStart", true);
		activity.navigateToLogin();
	}
}
