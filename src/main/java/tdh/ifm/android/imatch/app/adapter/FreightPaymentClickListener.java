/*
 * Opens the freight payment screen for one order when its payment button is tapped, but only while
 * the order's showPay is 1. In other states the tap is ignored.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Intent;
import android.view.View;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.wallet.FreightPaymentActivity;

class FreightPaymentClickListener implements View.OnClickListener {

    private final FreightSource order;

    final FreightAdapter adapter;

    FreightPaymentClickListener(FreightAdapter adapter, FreightSource order) {
        this.adapter = adapter;

        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (order.getShowPay() == 1) {
            // The activity class is obtained through ClassResolver.resolveGeneratedClass. The
            // order number is passed under the "orderno" extra.
            Intent intent = new Intent(adapter.context, ClassResolver.resolveGeneratedClass(FreightPaymentActivity.class));
            intent.putExtra("orderno", order.getOrderNo());
            adapter.context.startActivity(intent);
        }
    }

}
