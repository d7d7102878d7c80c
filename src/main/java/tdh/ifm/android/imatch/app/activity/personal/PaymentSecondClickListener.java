/*
 * Forwards any click on the view it is attached to into the activity's onBalancePayClick handler,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

      class PaymentSecondClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentSecondClickListener(PaymentActivity_ payresultactivity_) {
        this.activity = payresultactivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBalancePayClick();
    }
}
