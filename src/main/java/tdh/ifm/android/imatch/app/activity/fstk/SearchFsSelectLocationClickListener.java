/*
 * Click listener that forwards every tap on its view to onSelectLocationClick of the
 * SearchFsActivity_ it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class SearchFsSelectLocationClickListener implements View.OnClickListener {
	final SearchFsActivity_ activity;

	SearchFsSelectLocationClickListener(SearchFsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSelectLocationClick();
	}

}
