/*
 * Callback for a driver-order dialog on the agent order detail screen that allows confirmation
 * only when the agreement checkbox is ticked. The agreement link opens the protocol page for the
 * text passed in, and checkbox changes need no handling here.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import tdh.ifm.android.common.util.DialogUtil;
import tdh.ifm.android.common.util.DriverOrderDialog;
import tdh.ifm.android.imatch.app.CommonUtil;

class OrderDetailConfirmDialogCallback extends DriverOrderDialog
{

    final OrderDetailByAgentActivity activity;
    final Context context;
    final String agreementText;

    OrderDetailConfirmDialogCallback(OrderDetailByAgentActivity activity, Context dialogContext, Context context, String s)
    {
        super(dialogContext);
        this.activity = activity;
        this.context = context;
        this.agreementText = s;
    }

    @Override
    public void onCheckChanged(CheckBox checkbox)
    {
    }

    @Override
    public void onAgreementClick()
    {
        activity.openProtocolPage(agreementText);
    }

    @Override
    public void onConfirmClick(boolean flagClick, Dialog dialog, boolean checkBoxmarked)
    {
        if (flagClick)
        {
            // A confirm with the box unticked shows a toast through the given context and keeps
            // the dialog open; a ticked confirm closes the dialog and asks the activity for a
            // profile update.
            if (checkBoxmarked)
            {
                DialogUtil.dismissDialog(dialog);
                activity.requestProfileUpdate();
            } else
            {
                CommonUtil.showToastIfNotNull(context, "\u8BF7\u52FE\u9009\u534F\u8BAE");
            }
        } else
        {
            // Cancelling only closes the dialog.
            DialogUtil.dismissDialog(dialog);
            return;
        }
    }
}
