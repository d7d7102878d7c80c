/*
 * Adapter that passes the context and row maps to MapLocationAdapter and keeps the list activity
 * that created it.
 */
package tdh.ifm.android.imatch.app.location;

import android.content.Context;

import java.util.Map;

import tdh.ifm.android.imatch.app.adapter.MapLocationAdapter;

class LocationListAdapter extends MapLocationAdapter {
	final LocationListActivity activity;

	LocationListAdapter(LocationListActivity activity, Context context,
			Map[] locationMaps) {
		super(context, locationMaps);
		this.activity = activity;
	}

}
