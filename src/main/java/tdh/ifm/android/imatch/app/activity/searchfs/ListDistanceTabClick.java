/*
 * Holds the SearchFsListActivity given at construction and calls it on every click, whichever view
 * was clicked.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to onDistanceTabClick.
 */
class ListDistanceTabClick implements OnClickListener {
	final SearchFsListActivity activity;
	ListDistanceTabClick(SearchFsListActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.onDistanceTabClick();
	}
}
