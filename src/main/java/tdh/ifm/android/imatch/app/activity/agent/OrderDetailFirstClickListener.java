/*
 * Click listener that ignores the clicked view and forwards every click to the order detail
 * screen's friend-list opener.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderDetailFirstClickListener
    implements android.view.View.OnClickListener
{
    final OrderDetailByAgentActivity_ activity;

    OrderDetailFirstClickListener(OrderDetailByAgentActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openFriendList();
    }
}
