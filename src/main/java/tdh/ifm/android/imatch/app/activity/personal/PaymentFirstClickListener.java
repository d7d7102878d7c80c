package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

      /**
       * Alipay button listener for the payment page.
       */
      class PaymentFirstClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentFirstClickListener(PaymentActivity_ payresultactivity_) {
        this.activity = payresultactivity_;
    }

    @Override
    public void onClick(View view) {
        // Called on every click, so repeated clicks submit again.
        this.activity.onAlipayClick();
    }
}
