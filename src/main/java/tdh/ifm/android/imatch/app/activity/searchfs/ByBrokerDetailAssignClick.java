/*
 * Each click runs showAssignDialog on the generated broker detail activity passed in; the clicked
 * view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class ByBrokerDetailAssignClick implements OnClickListener {
	final SearchFsDetailByBrokerActivity_ activity;
	ByBrokerDetailAssignClick(SearchFsDetailByBrokerActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.showAssignDialog();
	}
}
