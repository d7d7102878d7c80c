package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Forwards clicks to the bid list's initBackButton.
 */
class BidListActionFListener implements View.OnClickListener {
    final SearchFsBidListActivity activity;

    BidListActionFListener(SearchFsBidListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.initBackButton();
    }
}
