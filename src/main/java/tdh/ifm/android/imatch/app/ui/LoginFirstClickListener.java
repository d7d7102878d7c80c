/*
 * Forwards any click to the login activity's onSendCodeClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class LoginFirstClickListener implements android.view.View.OnClickListener {
	LoginFirstClickListener(LoginActivity_ activity) {
		this.activity = activity;
	}
	final LoginActivity_ activity;
	@Override
	public void onClick(View v) {
		activity.onSendCodeClick();
	}
}
