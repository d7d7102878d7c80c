package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Filter button: forwards the click to the activity's showStartDatePopup handler.
 */
class OrderManageFilterClickListener implements View.OnClickListener {
    final OrderManageActivity activity;

    OrderManageFilterClickListener(OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showStartDatePopup();
    }
}
