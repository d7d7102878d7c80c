package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onSubmitClick on the OrderUpdateStateActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
class OrderUpdateActivityJumpListener implements View.OnClickListener {
    final OrderUpdateStateActivity_ activity;

    OrderUpdateActivityJumpListener(OrderUpdateStateActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
