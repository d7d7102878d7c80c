package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener for the generated activity subclass; forwards to initTitleBar.
 */
class CarrierListBindingActionEListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity_ activity;

    CarrierListBindingActionEListener(SearchFsToCarrierListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.initTitleBar();
    }
}
