/*
 * Click handler that closes the carrier-list screen's dialog; the host's dialog field must be set
 * before any click arrives.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
	final SearchFsToCarrierListActivity activity;
	CancelClickListener(SearchFsToCarrierListActivity host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
