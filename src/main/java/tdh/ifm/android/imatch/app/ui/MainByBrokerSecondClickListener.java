/*
 * Forwards clicks on a view to MainByBrokerActivity_.onCarrierClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainByBrokerSecondClickListener implements View.OnClickListener {

    final MainByBrokerActivity_ activity;

    MainByBrokerSecondClickListener(MainByBrokerActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onCarrierClick();
	}
}
