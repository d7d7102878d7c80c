/*
 * Each click runs onFriendClick on the generated broker detail activity passed in; the clicked
 * view is ignored.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class ByBrokerDetailFriendClick implements OnClickListener {
	final SearchFsDetailByBrokerActivity_ activity;
	ByBrokerDetailFriendClick(SearchFsDetailByBrokerActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.onFriendClick();
	}
}
