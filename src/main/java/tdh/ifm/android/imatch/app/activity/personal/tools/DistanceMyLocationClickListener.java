/*
 * Click listener that calls requestLocation on DistanceActivity each time the bound view is
 * clicked, and keeps no state of its own.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

/**
 * Each click calls requestLocation on the activity again.
 */
class DistanceMyLocationClickListener implements View.OnClickListener {
    final DistanceActivity activity;

    DistanceMyLocationClickListener(DistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocation();
    }
}
