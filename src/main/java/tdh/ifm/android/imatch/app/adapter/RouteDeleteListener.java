/*
 * Forwards a tap on a route row's delete button to the adapter's abstract onRouteDelete, passing
 * only the row count of the route bound to that row.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.PageWindow;

class RouteDeleteListener implements View.OnClickListener {

    @SuppressWarnings("unused")
	final RouteAdapter adapter;
    private final PageWindow route;

    RouteDeleteListener(RouteAdapter adapter, PageWindow route) {
        super();
        this.adapter = adapter;
        this.route = route;
    }

    public void onClick(View v) {
        adapter.onRouteDelete(route.getRowCount());
    }
}
