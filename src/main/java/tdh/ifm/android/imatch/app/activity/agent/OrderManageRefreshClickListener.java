/*
 * Click listener that ignores the clicked view and forwards every click to the order management
 * screen's third-tab handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderManageRefreshClickListener
    implements android.view.View.OnClickListener
{
    final OrderManageByAgentActivity_ activity;

    OrderManageRefreshClickListener(OrderManageByAgentActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onTabThirdClick();
    }
}
