/*
 * Forwards a click on the agreement text to the owning AppointDialog's onAgreementClick callback.
 */
package tdh.ifm.android.common.util;

import android.view.View;

class AppointAgreementListener implements View.OnClickListener {

    final AppointDialog d;

    AppointAgreementListener(AppointDialog d) {
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        d.onAgreementClick();
    }

}
