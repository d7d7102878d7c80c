/*
 * Click listener that ignores the clicked view and forwards every click to the agent main screen's
 * bid-list handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class AgentMainThirdClickListener
    implements android.view.View.OnClickListener
{

    final AgentMainActivity_ activity;

    AgentMainThirdClickListener(AgentMainActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBidListClick();
    }
}
