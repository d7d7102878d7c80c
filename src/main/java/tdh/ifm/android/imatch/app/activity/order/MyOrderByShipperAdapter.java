/*
 * Binds the shipper's order list to actions. Submitting and cancelling go through confirmation
 * dialogs that call back into the owning activity, and tapping an item opens the order detail
 * screen. The order status is read from getStreet(), which OrderParser fills from 'orderStatusCd'.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.adapter.ShipperOrderAdapter;
import tdh.ifm.android.imatch.app.entity.UserProfile;

class MyOrderByShipperAdapter extends ShipperOrderAdapter {
    final MyOrderByShipperActivity activity;

    MyOrderByShipperAdapter(MyOrderByShipperActivity activity, Context context, List<UserProfile> valueList) {
        super(context, valueList);
        this.activity = activity;
    }

    @Override
    public void onSubmit(UserProfile order) {
        SubmitOrderConfirmDialog submitOrderConfirmDialog = new SubmitOrderConfirmDialog(this, this.activity, order);
        // The dialog is built first and then shown with the prompt; SubmitOrderConfirmDialog
        // handles the answer.
        Dialog dialog = submitOrderConfirmDialog.createDialog(true);
        submitOrderConfirmDialog.showDialog(dialog, null, "订单提交，是否确认？", null, null, true);
    }

    @Override
    public void onItemClick(UserProfile order) {
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(),
                ClassResolver.resolveGeneratedClass(OrderDetailActivity.class));
        Bundle data = new Bundle();
        data.putSerializable("order", order);
        intent.putExtras(data);

        // getProvince() holds the order's 'accountNo' from OrderParser and is passed on as
        // companyNo.
        intent.putExtra("companyNo", order.getProvince());
        // Only status 'E' adds the add flag, which is also the one status that onDelete lets the
        // user cancel.
        if ("E".equals(order.getStreet())) {
            intent.putExtra("add", true);
        }
        this.activity.startActivity(intent);
    }

    @Override
    public void onDelete(UserProfile order) {
        // Status 'E' opens the cancel confirmation and 'R' reports the order as already cancelled.
        // Every other status, null included, reports that cancelling is not allowed.
        if ("E".equals(order.getStreet())) {
            CancelOrderConfirmDialog cancelOrderConfirmDialog = new CancelOrderConfirmDialog(this, this.activity,
                    order);
            Dialog dialog = cancelOrderConfirmDialog.createDialog(true);
            cancelOrderConfirmDialog.showDialog(dialog, null, "订单撤销，是否确认？", null, null, true);
        } else if ("R".equals(order.getStreet())) {
            CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "当前订单已经撤销");
        } else {
            CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "当前状态不可撤销");
        }

    }
}
