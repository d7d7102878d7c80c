/*
 * Click listener bound to the agent main screen; every click, whichever view raised it, is
 * forwarded to that screen's route-list handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class AgentMainFirstClickListener
    implements android.view.View.OnClickListener
{
    final AgentMainActivity_ activity;

    AgentMainFirstClickListener(AgentMainActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Opens the route list.
        activity.onRouteListClick();
    }
}
