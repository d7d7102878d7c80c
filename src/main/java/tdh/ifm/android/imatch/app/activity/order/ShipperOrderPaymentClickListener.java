/*
 * Stores the generated shipper order detail activity at construction, then invokes it on each
 * click regardless of which view was tapped.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onPaymentClick on the host activity.
 */
class ShipperOrderPaymentClickListener
    implements android.view.View.OnClickListener {
    final SearchOrderDetailByShipperActivity_ activity;
     ShipperOrderPaymentClickListener(SearchOrderDetailByShipperActivity_ searchorderdetailbyshipperactivity_) {
        super();
        activity = searchorderdetailbyshipperactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onPaymentClick();
    }
}
