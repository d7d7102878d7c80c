/*
 * Forwards clicks on a view to ResetPasswordActivity_.onSendCodeClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class ResetPasswordSecondClickListener implements View.OnClickListener {

    final ResetPasswordActivity_ activity;

    ResetPasswordSecondClickListener(ResetPasswordActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onSendCodeClick();
	}
}
