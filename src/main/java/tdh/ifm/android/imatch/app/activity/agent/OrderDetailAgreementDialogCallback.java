/*
 * Callback for a custom dialog on the agent order detail screen that records the user's answer in
 * the activity's isCheck flag.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class OrderDetailAgreementDialogCallback extends CustomDialog
{
    final OrderDetailByAgentActivity activity;

    OrderDetailAgreementDialogCallback(OrderDetailByAgentActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(boolean flag, Dialog dialog)
    {
        if (flag)
        {
            CommonDialog.dismissDialog(dialog);
            // On confirm, the flag is set before sending, and the friend that is sent is whatever
            // the activity currently holds in addFriend.
            activity.isCheck = true;
            activity.sendFriendDesignation(activity.addFriend);
        } else
        {
            // Declining clears the flag and closes the dialog without sending anything.
            activity.isCheck = false;
            CommonDialog.dismissDialog(dialog);
            return;
        }
    }
}
