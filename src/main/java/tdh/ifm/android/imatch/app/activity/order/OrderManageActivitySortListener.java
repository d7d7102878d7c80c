package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onSortClick on the OrderManageActivity_ instance given at construction,
 * ignoring which view was clicked.
 */
class OrderManageActivitySortListener implements View.OnClickListener {
    final OrderManageActivity_ activity;

    OrderManageActivitySortListener(OrderManageActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onSortClick();
    }
}
