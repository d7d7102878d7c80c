package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class LoginThirdClickListener implements android.view.View.OnClickListener {
	/**
	 * Forwards any click to the activity's register handler.
	 */
	LoginThirdClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}
	final LoginActivity_ activity;
	@Override
	public void onClick(View v) {
		activity.onRegisterClick();
	}
}
