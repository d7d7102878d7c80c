/*
 * Forwards clicks on a view to MainByBrokerActivity_.onOrderManageClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainByBrokerFirstClickListener implements View.OnClickListener {

    final MainByBrokerActivity_ activity;

    MainByBrokerFirstClickListener(MainByBrokerActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onOrderManageClick();
	}
}
