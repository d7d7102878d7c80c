/*
 * Click listener that forwards each click to openGasStationNearby on ToolsActivity_, which opens
 * the nearby gas station search.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

class GasStationNearbyClickListener implements View.OnClickListener {
    final ToolsActivity_ toolsActivity;

    GasStationNearbyClickListener(ToolsActivity_ toolsActivity) {
        this.toolsActivity = toolsActivity;
    }

    @Override
    public void onClick(View view) {
        toolsActivity.openGasStationNearby();
    }
}
