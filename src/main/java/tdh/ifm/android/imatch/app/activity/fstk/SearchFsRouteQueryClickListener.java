/*
 * Click listener that forwards every tap on its view to onRouteQueryClick of the SearchFsActivity_
 * it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class SearchFsRouteQueryClickListener implements View.OnClickListener {
	final SearchFsActivity_ activity;

	SearchFsRouteQueryClickListener(SearchFsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRouteQueryClick();
	}

}
