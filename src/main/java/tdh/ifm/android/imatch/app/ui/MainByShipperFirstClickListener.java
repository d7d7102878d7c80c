/*
 * Forwards clicks on a view to MainByShipperActivity_.onOrderManageClick on the activity passed
 * in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainByShipperFirstClickListener implements View.OnClickListener {

    final MainByShipperActivity_ activity;

    MainByShipperFirstClickListener(MainByShipperActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onOrderManageClick();
	}
}
