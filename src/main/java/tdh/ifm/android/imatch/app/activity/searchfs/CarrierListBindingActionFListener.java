package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

/**
 * Click listener for the generated activity subclass; forwards to initBackButton.
 */
class CarrierListBindingActionFListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity_ activity;

    CarrierListBindingActionFListener(SearchFsToCarrierListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.initBackButton();
    }
}
