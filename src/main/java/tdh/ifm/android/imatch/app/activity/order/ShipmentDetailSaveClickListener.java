/*
 * Passes each click to onSaveClick on the generated shipment detail activity stored at
 * construction; the clicked view is never read.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ShipmentDetailSaveClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailSaveClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onSaveClick();
    }
}
