/*
 * Click listener that holds the agent order management screen and hands every click, whichever
 * view raised it, to that screen.
 */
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
        // Shows the start date picker.
        activity.showStartPicker();
    }
}
