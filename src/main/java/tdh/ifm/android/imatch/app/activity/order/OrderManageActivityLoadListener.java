package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onLoadClick on the OrderManageActivity_ instance given at construction,
 * ignoring which view was clicked.
 */
class OrderManageActivityLoadListener implements View.OnClickListener {
    final OrderManageActivity_ activity;

    OrderManageActivityLoadListener(OrderManageActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onLoadClick();
    }
}
