package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class ConfirmCarrierFirstClickListener
    implements android.view.View.OnClickListener
{

    final ConfirmCarrierActivity_ activity;

    ConfirmCarrierFirstClickListener(ConfirmCarrierActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Publishes the carrier confirmation.
        activity.onPublishClick();
    }
}
