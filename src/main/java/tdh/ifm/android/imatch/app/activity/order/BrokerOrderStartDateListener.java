/*
 * Click handler bound to one OrderManageByBrokerActivity; it ignores which view was clicked and
 * only delegates to that activity's start-date picker method.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Calls showStartDatePicker on the broker order screen.
 */
class BrokerOrderStartDateListener implements View.OnClickListener {
    final OrderManageByBrokerActivity activity;

    BrokerOrderStartDateListener(OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showStartDatePicker();
    }
}
