package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class FreightPaymentSubmitListener implements android.view.View.OnClickListener {
    final FreightPaymentActivity_ activity;

    FreightPaymentSubmitListener( FreightPaymentActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to onRechargeClick of the activity.
        activity.onRechargeClick();
    }
}
