/*
 * Click handler that dismisses the search detail screen's dialog, so the host's dialog field must
 * be non-null when it fires.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClick implements OnClickListener {
	final SearchFsDetailActivity activity;
	DismissDialogClick(SearchFsDetailActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
