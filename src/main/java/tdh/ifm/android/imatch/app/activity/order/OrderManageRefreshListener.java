package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Click handler on the order management screen; despite its name it opens the end-date popup
 * rather than refreshing.
 */
class OrderManageRefreshListener implements View.OnClickListener {
    final OrderManageActivity activity;

    OrderManageRefreshListener(final OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.showEndDatePopup();
    }
}
