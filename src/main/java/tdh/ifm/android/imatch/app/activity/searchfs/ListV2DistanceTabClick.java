/*
 * Holds the generated SearchFsListActivity_ given at construction and calls it on every click,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to the host's onDistanceTabClick.
 */
class ListV2DistanceTabClick implements OnClickListener {
	final SearchFsListActivity_ activity;
	ListV2DistanceTabClick(SearchFsListActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.onDistanceTabClick();
	}
}
