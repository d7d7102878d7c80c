/*
 * Click handler that, when tapped, passes the order id of the ShipOrder captured when its row was
 * bound to the adapter's onDeleteClick.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

class DeleteClickListener implements View.OnClickListener {
	final FsAdapter adapter;
	private final ShipOrder order;
	
	DeleteClickListener(FsAdapter adapter, ShipOrder order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.onDeleteClick(this.order.getOrderId());
	}

}
