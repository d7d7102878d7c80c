/*
 * Forwards every click to onSortClick on the OrderManageByBrokerActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderActivitySortListener implements View.OnClickListener {
    final OrderManageByBrokerActivity_ activity;

    BrokerOrderActivitySortListener(OrderManageByBrokerActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onSortClick();
    }
}
