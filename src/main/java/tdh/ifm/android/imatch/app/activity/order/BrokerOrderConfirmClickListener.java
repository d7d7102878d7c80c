/*
 * Confirm handler for the broker order date dialog: copies both date fields into the activity's
 * shared request map, sends request 2100072, then closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderConfirmClickListener
    implements android.view.View.OnClickListener {
    final AllOrderMgmtByBrokerActivity activity;
     BrokerOrderConfirmClickListener(AllOrderMgmtByBrokerActivity allordermgmtbybrokeractivity) {
        super();
        activity = allordermgmtbybrokeractivity;
     }

    @Override
    public void onClick(View view) {
        // The map is shared with the activity, so these keys overwrite earlier values and must be
        // written before sendRequest reads them.
        activity.requestParams.put("start", activity.startTimeView.getText());
        activity.requestParams.put("end", activity.endTimeView.getText());
        activity.sendRequest(2100072, activity.requestParams);
        activity.dateDialog.dismiss();
    }
}
