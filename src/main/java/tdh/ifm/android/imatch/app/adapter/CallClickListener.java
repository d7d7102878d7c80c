/*
 * Dials the contact of one freight order when a row's phone icon is tapped, passing the adapter's
 * context and the order's getContact value to CommonUtil.callPhone.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

class CallClickListener implements View.OnClickListener{
	final FreightSourceAdapter adapter;
    private final ShipOrder item;
    CallClickListener(FreightSourceAdapter adapter, ShipOrder item) {
        super();
        this.adapter = adapter;
        this.item = item;  		
    }
    public void onClick(View v) {
		CommonUtil.callPhone(((FreightSourceAdapter)adapter).context, item.getContact());
	}	
}
