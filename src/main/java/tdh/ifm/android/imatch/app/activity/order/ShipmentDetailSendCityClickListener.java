/*
 * Keeps no state besides the generated shipment detail activity; the clicked view is ignored and
 * that activity must be non-null.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onSendCityClick on the generated activity.
 */
class ShipmentDetailSendCityClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailSendCityClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onSendCityClick();
    }
}
