/*
 * Forwards clicks on a view to MainByShipperActivity_.onAddFriendClick on the activity passed in.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class MainByShipperSecondClickListener implements View.OnClickListener {

    final MainByShipperActivity_ activity;

    MainByShipperSecondClickListener(MainByShipperActivity_ activity) {
    	this.activity = activity;
    }

    @Override
	public void onClick(View arg0) {
		activity.onAddFriendClick();
	}
}
