/*
 * Click listener that ignores the clicked view and forwards every click to the carrier
 * confirmation screen's rate-confirm handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class ConfirmCarrierRateConfirmClickListener
    implements android.view.View.OnClickListener
{

    final ConfirmCarrierActivity_ activity;

    ConfirmCarrierRateConfirmClickListener(ConfirmCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onRateConfirmClick();
    }
}
