/*
 * Passes a click on the confirm button to the helper's onDialogAction with true and the dialog
 * bound at creation, leaving dismissal to the callback.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final AlertDialogHelper dialogHost;
    private final Dialog dialog;
    ConfirmClickListener(final AlertDialogHelper dialogHelper,final Dialog dialog){
        this.dialogHost = dialogHelper;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialogHost.onDialogAction(true,dialog);
    }
}
