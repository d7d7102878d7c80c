package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderManageFirstClickListener
    implements android.view.View.OnClickListener
{

    final OrderManageByAgentActivity activity;

    OrderManageFirstClickListener(OrderManageByAgentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Handles the back button on the order management screen.
        activity.initBackButton();
    }
}
