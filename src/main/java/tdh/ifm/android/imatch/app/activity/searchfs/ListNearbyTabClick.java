package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to the host's onNearbyTabClick.
 */
class ListNearbyTabClick implements OnClickListener {
	final SearchFsListActivity activity;
	ListNearbyTabClick(SearchFsListActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		// The view argument is ignored, so one instance could serve several tabs.
		activity.onNearbyTabClick();
	}
}
