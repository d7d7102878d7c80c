/*
 * Forwards any click to the main activity's onBidClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainThirdClickListener implements android.view.View.OnClickListener {
	MainThirdClickListener(MainActivity_ activity) {
		this.activity = activity;
	}
	final MainActivity_ activity;
	@Override
	public void onClick(View v) {
        activity.onBidClick();
	}
}
