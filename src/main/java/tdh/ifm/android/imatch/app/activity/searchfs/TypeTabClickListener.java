package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener for the generated activity subclass; forwards to onTypeClick.
 */
class TypeTabClickListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity_ activity;

    TypeTabClickListener(SearchFsToCarrierListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Twin of CarrierListTypeClickListener, typed to the generated
        // SearchFsToCarrierListActivity_ subclass instead.
        this.activity.onTypeClick();
    }
}
