/*
 * Timer callback for the by-shipper detail screen: when onTimeEnd fires it hides the activity's
 * timeLayout with GONE, so it takes no layout space.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

import tdh.ifm.android.imatch.app.view.TimeEndListener;

class ShipperDetailLoadingCallback implements TimeEndListener {
	final SearchOrderDetailByShipperActivity activity;

	ShipperDetailLoadingCallback(final SearchOrderDetailByShipperActivity aty) {
		activity = aty;
	}

	@Override
	public void onTimeEnd() {
		activity.timeLayout.setVisibility(View.GONE);
	}
}
