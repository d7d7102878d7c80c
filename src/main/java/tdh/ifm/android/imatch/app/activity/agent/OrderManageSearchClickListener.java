/*
 * Search button for the order management date dialog.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderManageSearchClickListener
    implements android.view.View.OnClickListener
{
    final OrderManageByAgentActivity activity;

    OrderManageSearchClickListener(OrderManageByAgentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The current start and end view texts go into the shared params map, replacing any
        // earlier values under those keys, before the request is sent with code 3400000 and the
        // dialog closes.
        activity.params.put("start", activity.startDateView.getText());
        activity.params.put("end", activity.endDateView.getText());
        activity.sendRequest(3400000, activity.params);
        activity.dateDialog.dismiss();
    }
}
