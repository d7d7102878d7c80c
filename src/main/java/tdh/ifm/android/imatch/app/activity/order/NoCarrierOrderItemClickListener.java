/*
 * Opens the matching screen when a no-carrier order row is tapped, choosing the target from the
 * row's state code.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class NoCarrierOrderItemClickListener implements AdapterView.OnItemClickListener {
    final NoCarrierOrderMgmtActivity activity;

    NoCarrierOrderItemClickListener(NoCarrierOrderMgmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is skipped, so tapping it does nothing and rows are read from position 1 on.
        if (position != 0) {
            FreightSource order = (FreightSource) activity.adapter.getItem(position);
            // State 'D' opens the completed-order screen with only the order id.
            if ("D".equals(order.getStateText())) {
                Intent intent = new Intent(activity.getApplicationContext(),
                        ClassResolver.resolveGeneratedClass(CompletedOrderActivity.class));
                intent.putExtra("orderId", order.getOrderId());
                activity.startActivity(intent);
            } else if ("I".equals(order.getStateText()) || "S".equals(order.getStateText()) || "A".equals(order.getStateText())) {
                Intent intent = new Intent(activity.getApplicationContext(), InProcessOrderActivity.class);
                intent.putExtra("payFlag", false);
                intent.putExtra("orderId", order.getOrderId());
                intent.putExtra("depart", order.getDepartCount());
                intent.putExtra("target", order.getTargetCount());
                activity.startActivityForResult(intent, 100);
            }
        }
    }

}
