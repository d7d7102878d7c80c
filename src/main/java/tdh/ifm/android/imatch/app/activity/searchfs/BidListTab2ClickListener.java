package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Forwards clicks on the generated bid list subclass to onTypeClick.
 */
class BidListTab2ClickListener implements View.OnClickListener {
    final SearchFsBidListActivity_ activity;

    /**
     * Keeps the activity reachable for as long as a view holds this listener.
     */
    BidListTab2ClickListener(SearchFsBidListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onTypeClick();
    }
}
