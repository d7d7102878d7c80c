/*
 * Click listener that ignores the clicked view and forwards every click to the agent main screen's
 * order-management handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class AgentMainSecondClickListener
    implements android.view.View.OnClickListener
{

    final AgentMainActivity_ activity;

    AgentMainSecondClickListener(AgentMainActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onOrderManageClick();
    }
}
