/*
 * Invokes onCommentClick on the generated shipper order detail activity for every click; the
 * tapped view is never examined.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ShipperOrderResetClickListener
    implements android.view.View.OnClickListener {
    final SearchOrderDetailByShipperActivity_ activity;
     ShipperOrderResetClickListener(SearchOrderDetailByShipperActivity_ searchorderdetailbyshipperactivity_) {
        super();
        activity = searchorderdetailbyshipperactivity_;
     }

    @Override
    public void onClick(View view) {
        activity.onCommentClick();
    }
}
