/*
 * Click listener that forwards every tap on its view to onTelClick of the TruckerDetailActivity_
 * it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class TruckerDetailTelClickListener implements View.OnClickListener {
	final TruckerDetailActivity_ activity;

	TruckerDetailTelClickListener(TruckerDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onTelClick();
	}

}
