/*
 * Confirmation dialog for a payment. Confirming closes the dialog and then calls the activity's
 * submitPayment. Cancelling only closes it, so nothing is submitted unless the user confirms.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

      class PaymentConfirmDialog extends CommonDialog {
    final PaymentActivity activity;

    PaymentConfirmDialog(PaymentActivity payresultactivity, Context context) {
        super(context);
        this.activity = payresultactivity;
    }

    @Override
    public void onConfirmClick(boolean confirm, Dialog dialog) {
        if (confirm) {
            dismissDialog(dialog);
            this.activity.submitPayment();
        } else {
            dismissDialog(dialog);
        }
    }
}
