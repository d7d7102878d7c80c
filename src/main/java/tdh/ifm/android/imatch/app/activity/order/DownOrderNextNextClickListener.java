/*
 * Forwards a click on its view to onCommitClick on the DownOrderNextActivity_ given at
 * construction.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class DownOrderNextNextClickListener implements View.OnClickListener {
	final DownOrderNextActivity_ activity;

	DownOrderNextNextClickListener(final DownOrderNextActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCommitClick();
	}
}
