/*
 * Closes the broker order screen's date dialog on click by calling dismiss on the activity's
 * dateDialog field, which must already be non-null.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderDismissListener implements View.OnClickListener {
    final OrderManageByBrokerActivity activity;

    BrokerOrderDismissListener(final OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dateDialog.dismiss();
    }
}
