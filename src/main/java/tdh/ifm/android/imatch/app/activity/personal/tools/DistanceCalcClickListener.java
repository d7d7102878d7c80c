/*
 * Click listener that forwards each click to openDistanceCalc on the generated ToolsActivity_,
 * which binds it to the to_distance_calc view.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

/**
 * Forwards a click to openDistanceCalc, which opens DistanceActivity.
 */
class DistanceCalcClickListener implements View.OnClickListener {
    final ToolsActivity_ toolsActivity;

    DistanceCalcClickListener(ToolsActivity_ toolsActivity) {
        this.toolsActivity = toolsActivity;
    }

    @Override
    public void onClick(View view) {
        toolsActivity.openDistanceCalc();
    }
}
