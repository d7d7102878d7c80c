/*
 * Stores only the broker activity given at construction and ignores the clicked view; that
 * activity must be non-null, since onClick dereferences it directly.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler that forwards to showStartDatePicker on the broker activity.
 */
class BrokerOrderStartDateClickListener
    implements android.view.View.OnClickListener {
    final AllOrderMgmtByBrokerActivity activity;
     BrokerOrderStartDateClickListener(AllOrderMgmtByBrokerActivity allordermgmtbybrokeractivity) {
        super();
        activity = allordermgmtbybrokeractivity;
     }

    @Override
    public void onClick(View view) {
        activity.showStartDatePicker();
    }
}
