package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener for the generated activity subclass; forwards to onDistanceClick.
 */
class DistanceTabClickListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity_ activity;

    DistanceTabClickListener(SearchFsToCarrierListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Twin of CarrierListDistanceClickListener, typed to the generated
        // SearchFsToCarrierListActivity_ subclass instead of the base class.
        this.activity.onDistanceClick();
    }
}
