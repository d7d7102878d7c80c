/*
 * Click handler that, when the location button is tapped, passes the id, weight and volume of the
 * ShipOrder captured at bind time to the adapter's onLocationClick.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

class LocationClickListener implements View.OnClickListener {
	final FsAdapter adapter;
	private final ShipOrder order;
	
	LocationClickListener(FsAdapter adapter, ShipOrder order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.onLocationClick(order.getOrderId(), order.getWeight(), order.getVolume());
	}

}
