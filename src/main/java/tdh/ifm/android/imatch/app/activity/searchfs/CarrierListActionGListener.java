package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener that forwards any click to the activity's onRouteClick; the clicked view is
 * ignored.
 */
class CarrierListActionGListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity activity;

    CarrierListActionGListener(SearchFsToCarrierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRouteClick();
    }
}
