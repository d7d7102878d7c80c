/*
 * Forwards a click on the agreement text to the owning DriverOrderDialog's onAgreementClick
 * callback.
 */
package tdh.ifm.android.common.util;

import android.view.View;

class DriverAgreementListener implements View.OnClickListener {

    final DriverOrderDialog d;

    DriverAgreementListener(DriverOrderDialog d) {
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        d.onAgreementClick();
    }

}
