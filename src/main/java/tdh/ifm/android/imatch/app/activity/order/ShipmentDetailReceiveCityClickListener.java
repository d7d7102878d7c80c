/*
 * Holds the generated shipment detail activity and ignores the clicked view, so every attached
 * view behaves identically.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onReceiveCityClick.
 */
class ShipmentDetailReceiveCityClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailReceiveCityClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onReceiveCityClick();
    }
}
