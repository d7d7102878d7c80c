/*
 * Forwards clicks on a view to MainByShipperActivity_.onQueryPriceClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainByShipperFourthClickListener implements View.OnClickListener {

    final MainByShipperActivity_ activity;

    MainByShipperFourthClickListener(MainByShipperActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onQueryPriceClick();
	}
}
