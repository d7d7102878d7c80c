/*
 * Each click runs openUpdateState on the generated detail activity passed in; the clicked view is
 * ignored.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class DetailStateUpdateClickListener implements OnClickListener {
	final SearchFsDetailActivity_ activity;
	DetailStateUpdateClickListener(SearchFsDetailActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.openUpdateState();
	}
}
