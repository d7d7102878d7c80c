/*
 * Opens the image viewer for a driver's portrait. The image URL is read from the map's
 * "headPortrait" entry.
 */
package tdh.ifm.android.imatch.app.register;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import tdh.ifm.android.imatch.app.ui.widget.ViewImageActivity;

class ViewHeadPortraitListener
    implements android.view.View.OnClickListener
{
    private final Map portraitInfo;
    final EvaluateListActivity activity;

    public void onClick(View v)
    {
        // The intent is built from the application context, but the activity starts it.
        Intent intent = new Intent(activity.getApplicationContext(), ViewImageActivity.class);
        // If the map has no "headPortrait" entry, a null URL extra is passed.
        intent.putExtra("EXTRA_IMAGE_URL", (String)portraitInfo.get("headPortrait"));
        intent.putExtra("EXTRA_IMAGE_TITLE", "司机头像");
        activity.startActivity(intent);
    }

    ViewHeadPortraitListener(EvaluateListActivity activity, Map map)
    {
        this.activity = activity;
        // The map is kept by reference, so the URL is read at click time, not at construction.
        portraitInfo = map;
    }
}
