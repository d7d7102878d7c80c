/*
 * Forwards clicks on a view to MainActivity_.onSearchClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainActivityFirstClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainActivityFirstClickListener(MainActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onSearchClick();
	}
}
