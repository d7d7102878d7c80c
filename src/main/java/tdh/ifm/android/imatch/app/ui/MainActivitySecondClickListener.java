/*
 * Forwards clicks on a view to MainActivity_.onDriverTaskClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainActivitySecondClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainActivitySecondClickListener(MainActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onDriverTaskClick();
	}
}
