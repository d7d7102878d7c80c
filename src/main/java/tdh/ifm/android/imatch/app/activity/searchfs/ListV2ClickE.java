package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to initTitleBar.
 */
class ListV2ClickE implements OnClickListener {
	final SearchFsListActivity_ activity;
	ListV2ClickE(SearchFsListActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.initTitleBar();
	}
}
