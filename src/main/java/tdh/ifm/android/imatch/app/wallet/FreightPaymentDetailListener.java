/*
 * Click listener that, whatever view was tapped, calls onPayClick on the freight payment activity
 * given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class FreightPaymentDetailListener implements android.view.View.OnClickListener {
    final FreightPaymentActivity_ activity;

    FreightPaymentDetailListener( FreightPaymentActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onPayClick();
    }
}
