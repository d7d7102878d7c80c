package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards every click to onPhoto2Click on the OrderUpdateStateActivity_ instance given at
 * construction, ignoring which view was clicked.
 */
class OrderUpdateActivityReloadListener implements View.OnClickListener {
    final OrderUpdateStateActivity_ activity;

    OrderUpdateActivityReloadListener(OrderUpdateStateActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoto2Click();
    }
}
