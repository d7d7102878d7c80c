/*
 * Click listener that ignores the clicked view and forwards every click to the order management
 * screen's end-date picker.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderManageSecondClickListener
    implements android.view.View.OnClickListener
{
    final OrderManageByAgentActivity activity;

    OrderManageSecondClickListener(OrderManageByAgentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showEndPicker();
    }
}
