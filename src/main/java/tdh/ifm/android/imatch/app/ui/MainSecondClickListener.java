/*
 * Forwards any click to the main activity's onCallClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainSecondClickListener implements android.view.View.OnClickListener {
	MainSecondClickListener(MainActivity_ activity) {
		this.activity = activity;
	}
	final MainActivity_ activity;
	@Override
	public void onClick(View v) {
        activity.onCallClick();
	}
}
