/*
 * Forwards every click to onQueryClick on the OrderManageByBrokerActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderActivityQueryListener implements View.OnClickListener {
    final OrderManageByBrokerActivity_ activity;

    BrokerOrderActivityQueryListener(OrderManageByBrokerActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onQueryClick();
    }
}
