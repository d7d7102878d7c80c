/*
 * Click listener that forwards each click to openParkingNearby on ToolsActivity_, which opens the
 * logistics-port search with its wide radius.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

class ParkingNearbyClickListener implements View.OnClickListener {
    final ToolsActivity_ toolsActivity;

    ParkingNearbyClickListener(ToolsActivity_ toolsActivity) {
        this.toolsActivity = toolsActivity;
    }

    @Override
    public void onClick(View view) {
        toolsActivity.openParkingNearby();
    }
}
