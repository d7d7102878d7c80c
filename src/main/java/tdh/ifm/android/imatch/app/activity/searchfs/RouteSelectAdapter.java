/*
 * Route list adapter for the add-route screen that turns a delete tap into a delete prompt. It
 * builds params holding the route id, records that id on the host as deleteRouteId and asks the
 * host to show the delete dialog. Clicking a route itself does nothing.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.imatch.app.adapter.RouteAdapter;
import tdh.ifm.android.imatch.app.entity.PageWindow;

class RouteSelectAdapter extends RouteAdapter {
	final AddRouteActivity activity;
	RouteSelectAdapter(AddRouteActivity host, Context context,
			List<PageWindow> objects, int layoutResourceId) {
		super(context, objects, layoutResourceId);
		this.activity = host;
	}
	@Override
	public void onRouteDelete(int routeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", routeId);
		activity.deleteRouteId = routeId;
		activity.showDeleteDialog(params);
	}
	@Override
	public void onRouteClick(PageWindow item) {
		
	}
}
