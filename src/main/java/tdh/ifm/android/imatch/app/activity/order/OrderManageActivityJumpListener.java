package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onJumpClick on the OrderManageActivity_ instance given at construction,
 * ignoring which view was clicked.
 */
class OrderManageActivityJumpListener implements View.OnClickListener {
    final OrderManageActivity_ activity;

    OrderManageActivityJumpListener(OrderManageActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onJumpClick();
    }
}
