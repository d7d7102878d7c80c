/*
 * Click handler that calls onRouteClick on the carrier list activity it was built with, ignoring
 * which view fired.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

class CarrierListRouteClickListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity activity;

    CarrierListRouteClickListener(SearchFsToCarrierListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRouteClick();
    }
}
