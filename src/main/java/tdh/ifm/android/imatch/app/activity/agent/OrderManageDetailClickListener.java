/*
 * Click listener that ignores the clicked view and forwards every click to the order management
 * screen's second-tab handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderManageDetailClickListener
    implements android.view.View.OnClickListener
{

    final OrderManageByAgentActivity_ activity;

    OrderManageDetailClickListener(OrderManageByAgentActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onTabSecondClick();
    }
}
