package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to initBackButton.
 */
class ListClickF implements OnClickListener {
	final SearchFsListActivity activity;
	ListClickF(SearchFsListActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.initBackButton();
	}
}
