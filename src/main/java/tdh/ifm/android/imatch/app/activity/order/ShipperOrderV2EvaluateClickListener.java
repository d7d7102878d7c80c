/*
 * Invokes onEvaluateClick on the generated V2 shipper order detail activity for every click; the
 * tapped view is never examined.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class ShipperOrderV2EvaluateClickListener
    implements android.view.View.OnClickListener {
    final SearchOrderDetailByShipperV2Activity_ activity;
     ShipperOrderV2EvaluateClickListener(SearchOrderDetailByShipperV2Activity_ searchorderdetailbyshipperv2activity_) {
        super();
        activity = searchorderdetailbyshipperv2activity_;
     }

    @Override
    public void onClick(View view) {
        activity.onEvaluateClick();
    }
}
