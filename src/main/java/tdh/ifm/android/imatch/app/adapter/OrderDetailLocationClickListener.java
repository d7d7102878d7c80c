/*
 * Forwards a location-button tap to OrderDetailAdapter.onLocationClick with the captured waybill's
 * order number and the adapter's extra string, read at the moment of the click.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.Waybill;

class OrderDetailLocationClickListener implements View.OnClickListener {

	final OrderDetailAdapter adapter;
	private final Waybill detail;

	OrderDetailLocationClickListener(OrderDetailAdapter adapter, Waybill detail) {
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		this.adapter.onLocationClick(detail.getOrderNo(), adapter.extra);
	}

}
