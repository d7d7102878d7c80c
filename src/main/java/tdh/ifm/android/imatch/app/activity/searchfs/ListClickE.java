package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to the host's initTitleBar.
 */
class ListClickE implements OnClickListener {
	final SearchFsListActivity activity;
	ListClickE(SearchFsListActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.initTitleBar();
	}
}
