/*
 * Click listener that ignores which view was clicked and forwards every click to the agent main
 * screen's carrier-list handler.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class AgentMainFourthClickListener
    implements android.view.View.OnClickListener
{

    final AgentMainActivity_ activity;

    AgentMainFourthClickListener(AgentMainActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onCarrierListClick();
    }
}
