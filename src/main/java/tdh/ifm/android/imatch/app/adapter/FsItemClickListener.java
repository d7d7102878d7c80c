/*
 * Click handler that, when its row is tapped, passes the id of the ShipOrder captured at bind time
 * to the adapter's onDetailClick.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

class FsItemClickListener implements View.OnClickListener {
	final FsAdapter adapter;
	private final ShipOrder order;
	
	FsItemClickListener(FsAdapter adapter, ShipOrder order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.onDetailClick(this.order.getOrderId());
	}

}
