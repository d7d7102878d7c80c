package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

      /**
       * Despite its name, the click rebuilds the activity's back button setup.
       */
      class PaymentFirstClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentFirstClickListener(PaymentActivity_ payresultactivity_) {
        this.activity = payresultactivity_;
    }

    @Override
    public void onClick(View view) {
        // Called on every click, so repeated clicks rerun the setup.
        this.activity.initBackButton();
    }
}
