/*
 * Forwards clicks on a view to ResetPasswordActivity_.onSubmitClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class ResetPasswordFirstClickListener implements View.OnClickListener {

    final ResetPasswordActivity_ activity;

    ResetPasswordFirstClickListener(ResetPasswordActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onSubmitClick();
	}
}
