package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

/**
 * Click handler that rebuilds the activity's title bar through initTitleBar.
 */
class MapMyLocationClickListener implements View.OnClickListener {
    MapMyLocationClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.initTitleBar();
    }

    final MapActivity activity;
}
