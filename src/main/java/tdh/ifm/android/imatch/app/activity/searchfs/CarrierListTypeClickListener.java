package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener that forwards any click to the activity's onTypeClick; the clicked view is
 * ignored.
 */
class CarrierListTypeClickListener implements View.OnClickListener {
    /**
     * Final and set once. The listener keeps the activity reachable while a view holds it.
     */
    final SearchFsToCarrierListActivity activity;

    CarrierListTypeClickListener(SearchFsToCarrierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTypeClick();
    }
}
