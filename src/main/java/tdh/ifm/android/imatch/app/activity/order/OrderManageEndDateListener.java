package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler on the order management screen; it opens the end-date popup.
 */
class OrderManageEndDateListener implements View.OnClickListener {
    /**
     * Calls showEndDatePopup, while the broker screens use showEndDatePicker.
     */
    final OrderManageActivity activity;

    OrderManageEndDateListener(final OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.showEndDatePopup();
    }
}
