/*
 * Forwards a tap on a status row's location layout to the adapter's abstract onLayoutClick, with
 * the OrderStatusInfo captured at bind time.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

class StatusLayoutClickListener implements View.OnClickListener {

	private final OrderStatusInfo info;
	
	final OrderStatusAdapter adapter;

	StatusLayoutClickListener(OrderStatusAdapter adapter, OrderStatusInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		adapter.onLayoutClick(info);
	}

}
