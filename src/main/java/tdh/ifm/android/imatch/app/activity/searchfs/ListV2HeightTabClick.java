/*
 * Does the same forwarding as the other height-tab handler, but it is bound to
 * SearchFsListActivity_ and calls that class's onHeightTabClick.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class ListV2HeightTabClick implements OnClickListener {
	final SearchFsListActivity_ activity;
	ListV2HeightTabClick(SearchFsListActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.onHeightTabClick();
	}
}
