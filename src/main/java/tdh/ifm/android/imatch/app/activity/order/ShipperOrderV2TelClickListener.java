package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onTelClick on the V2 host activity.
 */
class ShipperOrderV2TelClickListener
    implements android.view.View.OnClickListener {
    /**
     * Bound to the V2 shipper activity. ShipperOrderTelClickListener covers the non-V2 screen's
     * onTelClick.
     */
    final SearchOrderDetailByShipperV2Activity_ activity;
     ShipperOrderV2TelClickListener(SearchOrderDetailByShipperV2Activity_ searchorderdetailbyshipperv2activity_) {
        super();
        activity = searchorderdetailbyshipperv2activity_;
     }

    @Override
    public void onClick(View view) {
        activity.onTelClick();
    }
}
