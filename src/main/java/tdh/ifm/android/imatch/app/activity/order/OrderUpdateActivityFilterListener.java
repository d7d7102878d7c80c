package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards the filter button click on the update screen.
 */
class OrderUpdateActivityFilterListener implements View.OnClickListener {
    final OrderUpdateStateActivity_ activity;

    OrderUpdateActivityFilterListener(OrderUpdateStateActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoto1Click();
    }

}
