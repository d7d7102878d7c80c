/*
 * Click handler that dismisses the list screen's popupDialog, the same popup that the filter
 * handlers close.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class ListDismissClick implements OnClickListener {
	final SearchFsListActivity activity;
	ListDismissClick(SearchFsListActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
	}
}
