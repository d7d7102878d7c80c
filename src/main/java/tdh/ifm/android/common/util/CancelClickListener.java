/*
 * Routes a click on the cancel button to the helper's onDialogAction with false and the dialog it
 * was built for. It does not dismiss the dialog itself and leaves that to the callback.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

/**
 * 取消对话框
 * @see AlertDialogHelper#onDialogAction
 */
class CancelClickListener implements View.OnClickListener{
    final  AlertDialogHelper dialogHost;
    private final Dialog dialog;
    CancelClickListener(final AlertDialogHelper dialogHost,final Dialog dialog){
        this.dialogHost = dialogHost;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {

        dialogHost.onDialogAction(false,dialog);
    }
}
