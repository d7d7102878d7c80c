/*
 * Each click runs cancelOrderClick on the generated detail activity passed in; the clicked view is
 * ignored.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class DetailCancelOrderClickListener implements OnClickListener {
	final SearchFsDetailActivity_ activity;
	DetailCancelOrderClickListener(SearchFsDetailActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.cancelOrderClick();
	}
}
