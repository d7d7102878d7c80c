package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener that forwards any click to the activity's onDistanceClick; the clicked view is
 * ignored.
 */
class CarrierListDistanceClickListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity activity;

    /**
     * Takes the base activity class, while DistanceTabClickListener takes the generated
     * SearchFsToCarrierListActivity_ subclass.
     */
    CarrierListDistanceClickListener(SearchFsToCarrierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDistanceClick();
    }
}
