/*
 * Click listener for the payment password screen; it keeps the activity passed in and reacts the
 * same way to a tap on any view it is attached to.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class PaymentPasswordUpdateListener implements android.view.View.OnClickListener {
    final PaymentPasswordActivity_ activity;

    PaymentPasswordUpdateListener( PaymentPasswordActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to onUpdatePasswordClick of the activity.
        activity.onUpdatePasswordClick();
    }
}
