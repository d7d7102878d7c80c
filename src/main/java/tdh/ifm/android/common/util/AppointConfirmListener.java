/*
 * Reports a confirm-button click to AppointDialog.onConfirmClick with isConfirm true, its bound
 * dialog, and the check box state read at click time.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

class AppointConfirmListener implements View.OnClickListener {

    final AppointDialog d;
    private final Dialog dialog;

    AppointConfirmListener(AppointDialog d, Dialog dialog) {
        this.d = d;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        d.onConfirmClick(true, dialog, d.checkBox.isChecked());
    }

}
