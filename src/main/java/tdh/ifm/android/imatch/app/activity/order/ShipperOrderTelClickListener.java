package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onTelClick on the generated host activity.
 */
class ShipperOrderTelClickListener
    implements android.view.View.OnClickListener {
    /**
     * Bound to the non-V2 shipper activity. ShipperOrderV2TelClickListener covers the V2 screen's
     * onTelClick.
     */
    final SearchOrderDetailByShipperActivity_ activity;
     ShipperOrderTelClickListener(SearchOrderDetailByShipperActivity_ searchorderdetailbyshipperactivity_) {
        super();
        activity = searchorderdetailbyshipperactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onTelClick();
    }
}
