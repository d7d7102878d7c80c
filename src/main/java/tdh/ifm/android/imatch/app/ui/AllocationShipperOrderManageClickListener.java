/*
 * Click handler that forwards any click to the shipper allocation activity's onOrderManageClick,
 * without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class AllocationShipperOrderManageClickListener implements View.OnClickListener {
	AllocationShipperOrderManageClickListener(AllocationByShipperActivity_ activity) {
		this.activity = activity;
	}
	final AllocationByShipperActivity_ activity;
	@Override
	public void onClick(View v) {
		activity.onOrderManageClick();
	}
}
