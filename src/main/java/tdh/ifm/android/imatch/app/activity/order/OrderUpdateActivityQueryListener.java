package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onPhoto3Click on the OrderUpdateStateActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
class OrderUpdateActivityQueryListener implements View.OnClickListener {
    final OrderUpdateStateActivity_ activity;

    OrderUpdateActivityQueryListener(OrderUpdateStateActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoto3Click();
    }
}
