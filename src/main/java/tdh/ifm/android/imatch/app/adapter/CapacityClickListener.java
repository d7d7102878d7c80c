/*
 * Forwards a tap on a capacity row to the adapter's abstract onItemClick, handing over the
 * OrderDetail captured when the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.OrderDetail;

class CapacityClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
	final CapacityAdapter adapter;
    private final OrderDetail item;

    CapacityClickListener(CapacityAdapter adapter, OrderDetail item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
		adapter.onItemClick(item);
	}
}
