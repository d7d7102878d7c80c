/*
 * Click listener that forwards every tap on its view to onLocationListClick of the
 * TruckerDetailActivity_ it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class TruckerDetailLocationListClickListener implements View.OnClickListener {
	final TruckerDetailActivity_ activity;

	TruckerDetailLocationListClickListener(TruckerDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onLocationListClick();
	}

}
