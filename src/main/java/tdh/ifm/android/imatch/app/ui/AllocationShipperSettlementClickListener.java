/*
 * Click handler that forwards any click to the shipper allocation activity's onSettlementClick,
 * without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class AllocationShipperSettlementClickListener implements View.OnClickListener {
	AllocationShipperSettlementClickListener(AllocationByShipperActivity_ activity) {
		this.activity = activity;
	}
	final AllocationByShipperActivity_ activity;
	@Override
	public void onClick(View v) {
		activity.onSettlementClick();
	}
}
