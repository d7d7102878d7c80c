/*
 * Holds the generated SearchFsListActivity_ given at construction and calls it on each click,
 * ignoring which view was clicked.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to onNearbyTabClick.
 */
class ListV2NearbyTabClick implements OnClickListener {
	final SearchFsListActivity_ activity;
	ListV2NearbyTabClick(SearchFsListActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.onNearbyTabClick();
	}
}
