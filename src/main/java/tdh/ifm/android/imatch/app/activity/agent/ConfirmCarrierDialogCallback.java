package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.AlertDialogHelper;
import tdh.ifm.android.common.util.CommonDialog;

/**
 * Handles both buttons of a confirmation alert on the carrier confirmation screen: each button
 * closes the dialog, and only the positive one then submits the order.
 */
class ConfirmCarrierDialogCallback extends AlertDialogHelper
{
    final ConfirmCarrierActivity activity;

    ConfirmCarrierDialogCallback(ConfirmCarrierActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDialogAction(boolean flagClick, Dialog dialog)
    {
        if (flagClick)
        {
            // The dialog is closed before submitOrder runs, so the order is submitted with the
            // alert already gone.
            CommonDialog.dismissDialog(dialog);
            activity.submitOrder();
        } else
        {
            CommonDialog.dismissDialog(dialog);
            return;
        }
    }
}
