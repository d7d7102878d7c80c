/*
 * Forwards a click on its view to onSaveClick on the DownOrderNextActivity_ given at construction.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class DownOrderNextSaveClickListener implements View.OnClickListener {
	final DownOrderNextActivity_ activity;

	DownOrderNextSaveClickListener(final DownOrderNextActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSaveClick();
	}
}
