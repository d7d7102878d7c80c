/*
 * Forwards clicks on a view to MainByShipperActivity_.onAddressBookClick on the activity passed
 * in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainByShipperThirdClickListener implements View.OnClickListener {

    final MainByShipperActivity_ activity;

    MainByShipperThirdClickListener(MainByShipperActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onAddressBookClick();
	}
}
