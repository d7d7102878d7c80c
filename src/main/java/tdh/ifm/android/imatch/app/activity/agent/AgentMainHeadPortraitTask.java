/*
 * Runnable that reads the portrait URL under "headPortrait" from the given map, caches a
 * synchronously loaded copy in the activity's cache manager, then has the shared image loader show
 * it in the avatar view.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import java.util.Map;

class AgentMainHeadPortraitTask
    implements Runnable
{
    final AgentMainActivity activity;
    private final Map headPortraitMap;

    AgentMainHeadPortraitTask(AgentMainActivity activity, Map map)
    {
        this.activity = activity;
        headPortraitMap = map;
    }

    @Override
    public void run()
    {
        String s = (String)headPortraitMap.get("headPortrait");
        try
        {
            // Strings of 100000 characters or more skip the cache but still reach the display step
            // below.
            if (s.length() < 100000)
            {
                activity.cacheManager.put("head_.portrait", AgentMainActivity.imageLoader.loadImageSync(s));
            }
        }
        // caching failures (including a missing portrait) are ignored
        catch(Exception exception) { }
        // A null or empty URL skips display, so the avatar keeps whatever it showed before.
        if (s != null && s.length() > 0)
            AgentMainActivity.imageLoader.displayImage(s, activity.personalAvatar, AgentMainActivity.defaultImageOptions);
    }
}
