/*
 * Forwards every click to onLoadClick on the OrderManageByBrokerActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderActivityLoadListener implements View.OnClickListener {
    final OrderManageByBrokerActivity_ activity;

    BrokerOrderActivityLoadListener(OrderManageByBrokerActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onLoadClick();
    }
}
