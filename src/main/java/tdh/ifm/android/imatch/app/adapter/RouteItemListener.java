/*
 * Forwards a tap on a route row's item layout to the adapter's abstract onRouteClick with the
 * PageWindow that row was bound to.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.PageWindow;

class RouteItemListener implements View.OnClickListener {
    @SuppressWarnings("unused")
	final RouteAdapter adapter;
    private final PageWindow route;

    RouteItemListener(RouteAdapter adapter, PageWindow route) {
    	super();
        this.adapter = adapter;
        this.route = route;
    }

    public void onClick(View v) {
        adapter.onRouteClick(route);
    }
}
