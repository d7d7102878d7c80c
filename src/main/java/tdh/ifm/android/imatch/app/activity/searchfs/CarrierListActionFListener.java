package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener that forwards any click to the activity's onTypeClick; the clicked view is
 * ignored.
 */
class CarrierListActionFListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity activity;

    CarrierListActionFListener(SearchFsToCarrierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTypeClick();
    }
}
