/*
 * Opens the next screen for a tapped row of the driver task activity. It uses the driver freight
 * list on tab 0 and the swap transport list on any other tab.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.entity.FreightSource;
import tdh.ifm.android.imatch.app.entity.SwapTransInfoList;

class OrderTaskItemClickListener implements AdapterView.OnItemClickListener {
    final DriverTaskActivity activity;

    OrderTaskItemClickListener(DriverTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        if (this.activity.currentTab == 0) {
            // Position 0 is skipped on tab 0 only; the other tab reads every position.
            if (position != 0) {
                FreightSource order = (FreightSource) this.activity.driverAdapter
                        .getItem(position);
                Intent intent = new Intent(this.activity.getApplicationContext(),
                        ClassResolver
                                .resolveGeneratedClass(SearchFsDetailActivity.class));
                // This detail intent starts with show 5 and is launched only for states other than
                // 'D' and 'C'.
                intent.putExtra("fsId", order.getFsId());
                intent.putExtra("show", 5);
                Bundle data = new Bundle();
                data.putSerializable("order", order);
                intent.putExtras(data);

                // State 'D' opens the completed-order screen with just the order id instead of the
                // detail intent.
                if ("D".equals(order.getStateText())) {
                    intent.putExtra("show", 5);
                    Intent intentCompleted = new Intent(this.activity.getApplicationContext(),
                            ClassResolver
                                    .resolveGeneratedClass(CompletedOrderActivity.class));
                    intentCompleted.putExtra("orderId", order.getOrderId());
                    this.activity.startActivity(intentCompleted);
                } else if (!"C".equals(order.getStateText())) {
                    // 'I' switches show to 3, and 'A' or 'S' switch it to 4; any other state keeps
                    // 5.
                    if ("I".equals(order.getStateText())) {
                        intent.putExtra("show", 3);
                    } else if ("A".equals(order.getStateText()) || "S".equals(order.getStateText())) {
                        intent.putExtra("show", 4);
                    }

                    // These keys are the lowercase orderid and orderno, unlike the orderId key
                    // used for the completed screen.
                    intent.putExtra("orderid", order.getOrderId());
                    intent.putExtra("orderno", order.getOrderNo());
                    this.activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            SwapTransInfoList order = (SwapTransInfoList) this.activity.swapAdapter
                    .getItem(position);
            Intent intent = new Intent(this.activity.getApplicationContext(),
                    ClassResolver
                            .resolveGeneratedClass(SwapTransportActivity.class));
            // The plan id and plan definition name go under the swap.planeId and swap.planeCode
            // keys.
            intent.putExtra("swap.planeId", order.getPlanId());
            intent.putExtra("swap.planeCode", order.getPlanDefName());
            this.activity.startActivity(intent);
        }
    }

}
