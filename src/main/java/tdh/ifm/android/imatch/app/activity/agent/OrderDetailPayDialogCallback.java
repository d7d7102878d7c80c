/*
 * Callback for an appointment dialog on the agent order detail screen that, like the driver-order
 * confirmation, requires the agreement checkbox before going on. It also carries an ItemInfo that
 * becomes the activity's addFriend once the user confirms; that is the value
 * OrderDetailAgreementDialogCallback passes to sendFriendDesignation.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import tdh.ifm.android.common.util.AppointDialog;
import tdh.ifm.android.common.util.DialogUtil;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

class OrderDetailPayDialogCallback extends AppointDialog
{

    final OrderDetailByAgentActivity activity;
    final ItemInfo entity;
    final Context context3;
    final String agreementText;

    OrderDetailPayDialogCallback(OrderDetailByAgentActivity activity, Context dialogContext, ItemInfo entity1, Context context, String s)
    {
        super(dialogContext);
        this.activity = activity;
        entity = entity1;
        context3 = context;
        agreementText = s;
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
            if (checkBoxmarked)
            {
                DialogUtil.dismissDialog(dialog);
                activity.requestProfileUpdate();
                // addFriend is assigned only after requestProfileUpdate has been called, so code
                // run synchronously inside that call still sees the previous addFriend.
                activity.addFriend = entity;
            } else
            {
                // Without the tick, a toast is shown and the dialog stays open.
                CommonUtil.showToastIfNotNull(context3, "\u8BF7\u52FE\u9009\u534F\u8BAE");
            }
        } else
        {
            DialogUtil.dismissDialog(dialog);
            return;
        }
    }
}
