package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

/**
 * Click handler that asks the activity for a fresh location fix through requestLocation.
 */
class MapMyLocationClickListener implements View.OnClickListener {
    MapMyLocationClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used; every button wired here triggers the same request.
        activity.requestLocation();
    }

    final MapActivity activity;
}
