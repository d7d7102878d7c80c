/*
 * Every click calls showEndDatePicker on the broker activity passed at construction; the clicked
 * view itself plays no part in the result.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderResetClickListener
    implements android.view.View.OnClickListener {
    final AllOrderMgmtByBrokerActivity activity;
     BrokerOrderResetClickListener(AllOrderMgmtByBrokerActivity allordermgmtbybrokeractivity) {
        super();
        activity = allordermgmtbybrokeractivity;
     }

    @Override
    public void onClick(View view) {
       activity.showEndDatePicker();
    }
}
