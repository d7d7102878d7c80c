package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener that forwards to initTitleBar.
 */
class ListV2TitleBarClick implements OnClickListener {
	final SearchFsListActivity_ activity;
	ListV2TitleBarClick(SearchFsListActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.initTitleBar();
	}
}
