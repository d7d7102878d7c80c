package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Despite its name, this handler opens the end-date picker.
 */
class BrokerOrderReloadListener implements View.OnClickListener {
    final OrderManageByBrokerActivity activity;

    BrokerOrderReloadListener(final OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.showEndDatePicker();
    }
}
