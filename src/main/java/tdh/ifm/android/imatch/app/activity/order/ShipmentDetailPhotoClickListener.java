/*
 * Calls onTransModeClick on the generated shipment detail activity for every click; the clicked
 * view and its state are not consulted.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ShipmentDetailPhotoClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailPhotoClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onTransModeClick();
    }
}
