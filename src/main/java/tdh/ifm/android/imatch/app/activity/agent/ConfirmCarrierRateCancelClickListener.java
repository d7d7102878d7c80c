/*
 * Click listener that ignores the clicked view and forwards every click to the carrier
 * confirmation screen's rate-cancel handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class ConfirmCarrierRateCancelClickListener
    implements android.view.View.OnClickListener
{

    final ConfirmCarrierActivity_ activity;

    ConfirmCarrierRateCancelClickListener(ConfirmCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onRateCancelClick();
    }
}
