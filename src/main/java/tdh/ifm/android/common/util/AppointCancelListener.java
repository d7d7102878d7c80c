/*
 * Reports a cancel-button click to AppointDialog.onConfirmClick with isConfirm false, the dialog
 * it was built for, and a fixed true for the checked flag.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

class AppointCancelListener implements View.OnClickListener {

    final AppointDialog d;
    private final Dialog dialog;

    AppointCancelListener(AppointDialog d, Dialog dialog) {
        this.d = d;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        d.onConfirmClick(false, dialog, true);
    }

}
