package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onReceiveCityClick, not to a refresh action.
 */
class ShipmentDetailRefreshClickListener
    implements android.view.View.OnClickListener {
    final ShipmentDetailActivity_ activity;
     ShipmentDetailRefreshClickListener(ShipmentDetailActivity_ shipmentdetailactivity_) {
        super();
        activity = shipmentdetailactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onReceiveCityClick();
    }
}
