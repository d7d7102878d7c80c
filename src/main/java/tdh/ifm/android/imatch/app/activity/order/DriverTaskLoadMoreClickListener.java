/*
 * On a click, resets the DriverTaskActivity to page 1 in REFRESH mode and switches it to tab index
 * 1.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class DriverTaskLoadMoreClickListener implements View.OnClickListener {
	final DriverTaskActivity activity;

	DriverTaskLoadMoreClickListener(final DriverTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNo = 1;
		activity.loadMode = DriverTaskLoadMode.REFRESH;
		activity.switchTab(1);
	}
}
