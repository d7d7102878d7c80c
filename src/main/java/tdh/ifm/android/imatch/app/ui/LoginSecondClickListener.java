/*
 * Forwards any click to the login activity's onLoginClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class LoginSecondClickListener implements android.view.View.OnClickListener {
	LoginSecondClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}
	final LoginActivity_ activity;
	@Override
	public void onClick(View v) {
        activity.onLoginClick();
	}
}
