/*
 * Confirms submitting a shipper's order: a positive answer closes the dialog and sends a request
 * through the owning adapter's activity, while any other answer only closes it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.entity.UserProfile;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class SubmitOrderConfirmDialog extends CustomDialog {
    final MyOrderByShipperAdapter owner;
    private final UserProfile order;

    SubmitOrderConfirmDialog(MyOrderByShipperAdapter owner, Context context, UserProfile order) {
        super(context);
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onButtonClicked(boolean isPositive, Dialog dialog) {
        if (isPositive) {
            CommonDialog.dismissDialog(dialog);
            Map dataMap = new HashMap();
            // The order's count, which OrderParser fills from 'tid', is sent under the orderid key
            // with request code 8700018.
            dataMap.put("orderid", this.order.getCount());
            this.owner.activity.sendRequest(8700018, dataMap);
        } else {
            CommonDialog.dismissDialog(dialog);
        }
    }
}
