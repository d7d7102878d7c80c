/*
 * Forwards every click to onJumpClick on the OrderManageByBrokerActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderActivityJumpListener implements View.OnClickListener {
    final OrderManageByBrokerActivity_ activity;

    BrokerOrderActivityJumpListener(OrderManageByBrokerActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onJumpClick();
    }
}
