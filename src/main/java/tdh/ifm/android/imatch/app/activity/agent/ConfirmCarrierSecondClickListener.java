package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class ConfirmCarrierSecondClickListener
    implements android.view.View.OnClickListener
{

    final ConfirmCarrierActivity_ activity;

    ConfirmCarrierSecondClickListener(ConfirmCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Confirms the rate.
        activity.onRateConfirmClick();
    }
}
