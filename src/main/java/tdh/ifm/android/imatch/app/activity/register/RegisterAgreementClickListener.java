/*
 * Forwards each click, ignoring the view, to openAgreement on the RegisterActivity_ given at
 * construction.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterAgreementClickListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAgreement();
	}
}
