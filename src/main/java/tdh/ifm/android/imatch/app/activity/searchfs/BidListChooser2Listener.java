/*
 * Each click on the view it is set on runs onTypeClick of the SearchFsBidListActivity passed at
 * construction; no other state is kept.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Forwards clicks to the bid list's onTypeClick.
 */
class BidListChooser2Listener implements View.OnClickListener {
    final SearchFsBidListActivity activity;

    BidListChooser2Listener(SearchFsBidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onTypeClick();
    }
}
