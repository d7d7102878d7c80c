/*
 * Shows a confirm/cancel dialog for the evaluation screen. Either answer closes it, and only a
 * confirmed answer then makes the evaluation activity submit its evaluation.
 */
package tdh.ifm.android.imatch.app.register;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class ConfirmDismissDialog extends CommonDialog
{
    final EvaluateListActivity activity;

    @Override
    public void onConfirmClick(boolean confirmed, Dialog dialog)
    {
        if (confirmed)
        {
            // The dialog is closed before submitting, so it is already gone when the submission
            // work starts.
            dismissDialog(dialog);
            activity.submitEvaluation();
        } else
        {
            dismissDialog(dialog);
        }
    }

    ConfirmDismissDialog(EvaluateListActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }
}
