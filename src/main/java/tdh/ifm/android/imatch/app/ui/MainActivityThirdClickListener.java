/*
 * Forwards clicks on a view to MainActivity_.onCarrierClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainActivityThirdClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainActivityThirdClickListener(MainActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onCarrierClick();
	}
}
