/*
 * Click listener that, whatever view was tapped, calls onFindPasswordClick on the payment password
 * activity given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class PaymentPasswordCancelListener implements android.view.View.OnClickListener {
    final PaymentPasswordActivity_ activity;

    PaymentPasswordCancelListener( PaymentPasswordActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onFindPasswordClick();
    }
}
