/*
 * Click listener that forwards each click to openHotelNearby on ToolsActivity_, which opens the
 * nearby lodging search.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

class HotelNearbyClickListener implements View.OnClickListener {
    final ToolsActivity_ toolsActivity;

    HotelNearbyClickListener(ToolsActivity_ toolsActivity) {
        this.toolsActivity = toolsActivity;
    }

    @Override
    public void onClick(View view) {
        toolsActivity.openHotelNearby();
    }
}
