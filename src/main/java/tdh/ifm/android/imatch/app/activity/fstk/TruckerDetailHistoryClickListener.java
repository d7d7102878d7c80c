/*
 * Click listener that forwards every tap on its view to onHistoryClick of the
 * TruckerDetailActivity_ it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class TruckerDetailHistoryClickListener implements View.OnClickListener {
	final TruckerDetailActivity_ activity;

	TruckerDetailHistoryClickListener(TruckerDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onHistoryClick();
	}

}
