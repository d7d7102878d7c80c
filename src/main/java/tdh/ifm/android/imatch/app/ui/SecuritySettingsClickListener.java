/*
 * Forwards clicks on a view to SecuritySettingsActivity_.onModifyPasswordClick on the activity
 * passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class SecuritySettingsClickListener implements View.OnClickListener {

    final SecuritySettingsActivity_ activity;

    SecuritySettingsClickListener(SecuritySettingsActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onModifyPasswordClick();
	}
}
