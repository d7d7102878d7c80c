/*
 * Forwards a tap on a route row's count-area delete text to the adapter's abstract onRouteDelete,
 * passing the route's row count rather than the route itself.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.PageWindow;

class RouteCountDeleteListener implements View.OnClickListener {
    @SuppressWarnings("unused")
	final RouteAdapter adapter;
    private final PageWindow route;

    RouteCountDeleteListener(RouteAdapter adapter, PageWindow route) {
    	super();
        this.adapter = adapter;
        this.route = route;
    }

    public void onClick(View v) {
        adapter.onRouteDelete(route.getRowCount());
    }

}
