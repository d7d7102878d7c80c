/*
 * Forwards a tap on one status photo to the adapter's onImageClick. It passes the adapter's
 * context, the row's OrderStatusInfo and the photo's index within that item's image list.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

class StatusImageClickListener implements View.OnClickListener {

	private final OrderStatusInfo info;
	private final int position;

	final OrderStatusAdapter adapter;
	
	StatusImageClickListener(OrderStatusAdapter adapter, OrderStatusInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onImageClick(adapter.context, this.info, this.position);
	}

}
