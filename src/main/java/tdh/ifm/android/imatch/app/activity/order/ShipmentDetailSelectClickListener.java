/*
 * Passes each click to onSubmitClick on the generated shipment detail activity stored at
 * construction; the clicked view is never read.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ShipmentDetailSelectClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailSelectClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
