/*
 * Forwards any click to the main activity's onWaybillClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainFirstClickListener implements android.view.View.OnClickListener {
	MainFirstClickListener(MainActivity_ activity) {
		this.activity = activity;
	}
	final MainActivity_ activity;
	@Override
	public void onClick(View v) {
        activity.onWaybillClick();
	}
}
