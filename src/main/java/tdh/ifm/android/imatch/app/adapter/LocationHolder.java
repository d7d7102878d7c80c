/*
 * Caches the single TextView of a location row, which MapLocationAdapter reuses.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class LocationHolder {

	final MapLocationAdapter adapter;
	TextView text;

	LocationHolder(MapLocationAdapter adapter) {
		this.adapter = adapter;
	}

}
