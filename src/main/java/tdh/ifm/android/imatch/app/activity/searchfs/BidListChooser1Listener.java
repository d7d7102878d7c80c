/*
 * Each click on the view it is set on runs onDistanceClick of the SearchFsBidListActivity passed
 * at construction; the listener keeps no other state.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Forwards clicks to the bid list's onDistanceClick.
 */
class BidListChooser1Listener implements View.OnClickListener {
    final SearchFsBidListActivity activity;

    BidListChooser1Listener(SearchFsBidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onDistanceClick();
    }
}
