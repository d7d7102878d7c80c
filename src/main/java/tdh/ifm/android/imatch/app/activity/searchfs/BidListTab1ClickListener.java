package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Forwards clicks on the generated bid list subclass to onDistanceClick.
 */
class BidListTab1ClickListener implements View.OnClickListener {
    final SearchFsBidListActivity_ activity;

    BidListTab1ClickListener(SearchFsBidListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so one instance can serve any number of views.
        this.activity.onDistanceClick();
    }
}
