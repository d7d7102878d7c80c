/*
 * Confirms cancelling a shipper's order: a positive answer closes the dialog and asks the owning
 * adapter's activity to act on the order, while any other answer only closes it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.entity.UserProfile;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class CancelOrderConfirmDialog extends CustomDialog {
    final MyOrderByShipperAdapter owner;
    private final UserProfile order;

    CancelOrderConfirmDialog(MyOrderByShipperAdapter owner, Context context, UserProfile order) {
        super(context);
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onButtonClicked(boolean isPositive, Dialog dialog) {
        if (isPositive) {
            CommonDialog.dismissDialog(dialog);
            // getCount() carries the order's 'tid' value as filled by OrderParser.parseOrder.
            this.owner.activity.requestOrderAction(this.order.getCount());
        } else {
            CommonDialog.dismissDialog(dialog);
        }
    }
}
