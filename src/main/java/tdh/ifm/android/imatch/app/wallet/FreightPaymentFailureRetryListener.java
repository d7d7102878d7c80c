/*
 * Click listener for the payment failure screen; it keeps the activity supplied at construction
 * and ignores the clicked view, so any view it is attached to triggers a retry.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class FreightPaymentFailureRetryListener implements android.view.View.OnClickListener {
    final FreightPaymentFailureActivity_ activity;

    FreightPaymentFailureRetryListener( FreightPaymentFailureActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to onRetryPaymentClick of the activity.
        activity.onRetryPaymentClick();
    }
}
