/*
 * Forwards a tap on a freight row's delete view to the adapter's onDeleteClick, passing the order
 * that was captured when the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

class FreightDeleteClickListener implements View.OnClickListener {
	final AbstractFreightAdapter adapter;

	private final ShipOrder freight;

	FreightDeleteClickListener(AbstractFreightAdapter adapter,
			ShipOrder freight) {
		this.adapter = adapter;
		this.freight = freight;
	}

	@Override
	public void onClick(View v) {
		adapter.onDeleteClick(freight);
	}
}
