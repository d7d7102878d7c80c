/*
 * Reports a cancel click to DriverOrderDialog.onConfirmClick with isConfirm false, its bound
 * dialog and a fixed true for isChecked.
 */
package tdh.ifm.android.common.util;

import android.app.Dialog;
import android.view.View;

class DriverCancelListener implements View.OnClickListener {

    final DriverOrderDialog d;
    private final Dialog dialog;

    DriverCancelListener(DriverOrderDialog d, Dialog dialog) {
        this.d = d;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        d.onConfirmClick(false, dialog,true);
    }

}
