/*
 * Forwards a tap on a freight row's detail area to the adapter's abstract onItemClick with the
 * ShipOrder that the row showed when it was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

class FreightItemClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
	final FreightSourceAdapter adapter;
    private final ShipOrder item;

    FreightItemClickListener(FreightSourceAdapter adapter, ShipOrder item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
		adapter.onItemClick(item);
	}
}
