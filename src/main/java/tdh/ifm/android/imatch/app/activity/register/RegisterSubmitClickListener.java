/*
 * Forwards each click, ignoring the view, to submit on the RegisterActivity_ given at
 * construction.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterSubmitClickListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submit();
	}
}
