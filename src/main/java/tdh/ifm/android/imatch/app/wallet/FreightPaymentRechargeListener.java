/*
 * Click listener that calls onRechargeClick on the freight payment activity given at construction,
 * no matter which view was tapped.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class FreightPaymentRechargeListener implements android.view.View.OnClickListener {
    final FreightPaymentActivity_ activity;

    FreightPaymentRechargeListener( FreightPaymentActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onRechargeClick();
    }
}
