/*
 * Click listener that ignores the clicked view and forwards every click to the order detail
 * screen's carrier call handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderDetailSecondClickListener
    implements android.view.View.OnClickListener
{
    final OrderDetailByAgentActivity_ activity;

    OrderDetailSecondClickListener(OrderDetailByAgentActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.callCarrier();
    }
}
