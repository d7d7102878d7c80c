/*
 * Dismisses the broker activity's date dialog on each click without sending any request;
 * dateDialog must already be non-null or the click throws.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderDismissClickListener
    implements android.view.View.OnClickListener {
    final AllOrderMgmtByBrokerActivity activity;
     BrokerOrderDismissClickListener(AllOrderMgmtByBrokerActivity allordermgmtbybrokeractivity) {
        super();
        activity = allordermgmtbybrokeractivity;
     }

    @Override
    public void onClick(View view) {
        activity.dateDialog.dismiss();
    }
}
