/*
 * On click, copies the start and end date fields' text into the activity's shared requestParams,
 * sends request 2100072 with that map, then closes the date dialog.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderSearchListener implements View.OnClickListener {
    final OrderManageByBrokerActivity activity;

    BrokerOrderSearchListener(final OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The values are the CharSequence from getText, put under the keys start and end.
        this.activity.requestParams.put("start", this.activity.startDateText
                .getText());
        this.activity.requestParams.put("end", this.activity.endDateText
                .getText());
        this.activity.sendRequest(
                2100072,
                this.activity.requestParams);
        this.activity.dateDialog.dismiss();
    }
}
