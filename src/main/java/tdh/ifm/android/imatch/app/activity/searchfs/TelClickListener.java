/*
 * Passes each click straight to callContact on the SearchFsDetailByShipperActivity_ given at
 * construction, keeping no state of its own.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class TelClickListener implements OnClickListener {
	final SearchFsDetailByShipperActivity_ activity;
	TelClickListener(SearchFsDetailByShipperActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.callContact();
	}
}
