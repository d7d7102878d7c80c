package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to onPaymentClick on the host activity, despite the "Submit" in its
 * name.
 */
class ShipperOrderSubmitClickListener
    implements android.view.View.OnClickListener {
    final SearchOrderDetailByShipperActivity_ activity;
     ShipperOrderSubmitClickListener(SearchOrderDetailByShipperActivity_ searchorderdetailbyshipperactivity_) {
        super();
        activity = searchorderdetailbyshipperactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onPaymentClick();
    }
}
