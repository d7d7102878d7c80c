package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Forwards the first photo slot's click on the update screen.
 */
class OrderUpdatePhoto1Listener implements View.OnClickListener {
    /**
     * Covers the first photo slot on OrderUpdateStateActivity_. The clicked view is not read.
     */
    final OrderUpdateStateActivity_ activity;

    OrderUpdatePhoto1Listener(OrderUpdateStateActivity_ aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.onPhoto1Click();
    }

}
