/*
 * Forwards a tap on a freight row's delete text to the adapter's abstract onDeleteClick, passing
 * the ShipOrder captured when that row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.ShipOrder;

class FreightSourceDeleteClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
	final FreightSourceAdapter adapter;
    private final ShipOrder item;

    FreightSourceDeleteClickListener(FreightSourceAdapter adapter, ShipOrder item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    
    public void onClick(View v) {
		adapter.onDeleteClick(item);
	}
}
