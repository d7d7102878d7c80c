/*
 * Forwards a tap on a freight row's detail area to the adapter's abstract onItemClick, passing the
 * order captured when getView bound that row.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

/**
 * 货源列表信息
 * 
 *
 */
class FreightDetailClickListener implements View.OnClickListener {

	final AbstractFreightAdapter adapter;

	private final ShipOrder freight;

	FreightDetailClickListener(AbstractFreightAdapter adapter,
			ShipOrder freight) {
		this.adapter = adapter;
		this.freight = freight;
	}

	@Override
	public void onClick(View v) {
		adapter.onItemClick(freight);
	}
}
