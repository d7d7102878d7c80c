/*
 * Forwards a tap on a status row's location button to the adapter's abstract onButtonClick,
 * together with the OrderStatusInfo captured when the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

class StatusButtonClickListener implements View.OnClickListener {

	private final OrderStatusInfo info;
	
	final OrderStatusAdapter adapter;
	
	StatusButtonClickListener(OrderStatusAdapter adapter, OrderStatusInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		adapter.onButtonClick(this.info);
	}

}
