/*
 * Banner click handler for the agent main screen's ad pager.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;

class AgentMainItemClickListener
    implements OnBannerClickListener
{
    final AgentMainActivity activity;

    AgentMainItemClickListener(AgentMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdItem adItem, int position, View view)
    {
        // When the pager loops, the reported position is shifted down by one before the method
        // returns; for example, 3 becomes 2.
        if (activity.adViewPager.isLoopEnabled())
            position--;
        return;
    }
}
