/*
 * Each click runs openExceptionReport on the generated detail activity passed in; the clicked view
 * is ignored.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.view.View.OnClickListener;

class DetailExceptionsReportClickListener implements OnClickListener {
	final SearchFsDetailActivity_ activity;
	DetailExceptionsReportClickListener(SearchFsDetailActivity_ host) {
		activity = host;
	}
	@Override
	public void onClick(View v) {
		activity.openExceptionReport();
	}
}
