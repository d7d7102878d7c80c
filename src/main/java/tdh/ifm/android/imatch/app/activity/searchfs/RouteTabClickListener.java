/*
 * Forwards each click on the route tab to onRouteClick of the SearchFsToCarrierListActivity_ it
 * was built with.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;

class RouteTabClickListener implements View.OnClickListener {
    final SearchFsToCarrierListActivity_ activity;

    RouteTabClickListener(SearchFsToCarrierListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onRouteClick();
    }
}
