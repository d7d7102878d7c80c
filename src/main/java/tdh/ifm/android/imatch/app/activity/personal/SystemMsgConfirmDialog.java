/*
 * Confirmation dialog for deleting a system message. On confirm it closes itself and sends request
 * 920002 with the activity's deletingId; on cancel it only closes.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class SystemMsgConfirmDialog extends CommonDialog {
    final SystemMsgActivity activity;

    SystemMsgConfirmDialog(SystemMsgActivity _activity, Context _context) {
        super(_context);
        this.activity = _activity;
    }

    @Override
    public void onConfirmClick(boolean checked, Dialog dialog) {
        if (checked) {
            CommonDialog.dismissDialog(dialog);
            // deletingId is the array whose first slot SystemMsgSelectionAdapter fills just before
            // showing this dialog.
            activity.sendRequest(
                    920002,
                    activity.deletingId);
        } else {
            CommonDialog.dismissDialog(dialog);
        }
    }
}
