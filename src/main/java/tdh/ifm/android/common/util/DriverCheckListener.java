/*
 * Passes the dialog's current check box to onCheckChanged each time that box is clicked.
 */
package tdh.ifm.android.common.util;

import android.view.View;

class DriverCheckListener implements View.OnClickListener {

    final DriverOrderDialog d;

    DriverCheckListener(DriverOrderDialog d) {
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        d.onCheckChanged(d.checkBox);
    }

}
