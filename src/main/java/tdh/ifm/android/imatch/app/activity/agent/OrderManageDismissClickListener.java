/*
 * Click listener that closes the order management screen's date dialog without changing the search
 * parameters.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderManageDismissClickListener
    implements android.view.View.OnClickListener
{
    final OrderManageByAgentActivity activity;

    OrderManageDismissClickListener(OrderManageByAgentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.dateDialog.dismiss();
    }
}
