/*
 * Click listener for the payment success screen; it holds the activity given at construction and
 * ignores the clicked view, so every tap reaches the confirm handler.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class FreightPaymentSuccessListener implements android.view.View.OnClickListener {
    final FreightPaymentSuccActivity_ activity;

    FreightPaymentSuccessListener( FreightPaymentSuccActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to onConfirmClick of the activity.
        activity.onConfirmClick();
    }
}
