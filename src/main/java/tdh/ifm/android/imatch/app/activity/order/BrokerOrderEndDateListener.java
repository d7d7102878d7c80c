/*
 * Click handler that calls showEndDatePicker on the OrderManageByBrokerActivity it holds,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderEndDateListener implements View.OnClickListener {
    final OrderManageByBrokerActivity activity;

    BrokerOrderEndDateListener(final OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.showEndDatePicker();
    }
}
