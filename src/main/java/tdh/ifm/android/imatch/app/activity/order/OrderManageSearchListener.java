package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * On click, puts the start and end date fields' text into the activity's requestParams, sends
 * request 21000711 with that map, then dismisses the date dialog.
 */
class OrderManageSearchListener implements View.OnClickListener {
    final OrderManageActivity activity;

    OrderManageSearchListener(OrderManageActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.requestParams.put("start", activity.startDateText.getText());
        activity.requestParams.put("end", activity.endDateText.getText());
        activity.sendRequest(21000711,
                activity.requestParams);
        activity.dateDialog.dismiss();
    }
}
