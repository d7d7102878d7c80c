package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onQueryClick on the OrderManageActivity_ instance given at construction,
 * ignoring which view was clicked.
 */
class OrderManageActivityQueryListener implements View.OnClickListener {
    final OrderManageActivity_ activity;

    OrderManageActivityQueryListener(OrderManageActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onQueryClick();
    }
}
