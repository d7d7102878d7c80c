/*
 * Relays every click to onUpdateClick on the generated shipment detail activity captured when the
 * listener is built; the view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ShipmentDetailCancelClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailCancelClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onUpdateClick();
    }
}
