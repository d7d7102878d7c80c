package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards a click to requestVerifyCode on the registering activity.
 */
class RegisterCodeClickListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterCodeClickListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Every tap is passed on, repeats included; the view is ignored.
		activity.requestVerifyCode();
	}
}
