/*
 * Forwards every click to onFilterClick on the OrderManageByBrokerActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderActivityFilterListener implements View.OnClickListener {
    final OrderManageByBrokerActivity_ activity;

    BrokerOrderActivityFilterListener(OrderManageByBrokerActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onFilterClick();
    }
}
