/*
 * Caches one route row's child views, looked up once when RouteAdapter inflates the row and read
 * again on each rebind through the view tag.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class RouteViewHolder {

	 @SuppressWarnings("unused")
	final RouteAdapter adapter;

	RouteViewHolder(RouteAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView departText;
	TextView targetText;
	TextView countText;
	Button deleteButton;
	TextView addDeleteText;
	LinearLayout itemLayout;
	LinearLayout countDeleteLayout;
	LinearLayout deleteLayout;
}
