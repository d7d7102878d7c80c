package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Despite its name, this handler calls showStartDatePicker on the broker order screen.
 */
class BrokerOrderRefreshListener implements View.OnClickListener {
    final OrderManageByBrokerActivity activity;

    BrokerOrderRefreshListener(OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showStartDatePicker();
    }
}
