/*
 * Click listener that forwards every tap on its view to onLastLocationClick of the
 * TruckerDetailActivity_ it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class TruckerDetailLastLocationClickListener implements View.OnClickListener {
	final TruckerDetailActivity_ activity;

	TruckerDetailLastLocationClickListener(TruckerDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onLastLocationClick();
	}

}
