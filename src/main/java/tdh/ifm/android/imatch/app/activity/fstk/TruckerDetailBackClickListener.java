package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Back button handler for the generated trucker detail activity.
 */
class TruckerDetailBackClickListener implements View.OnClickListener {
	final TruckerDetailActivity_ activity;

	TruckerDetailBackClickListener(TruckerDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initBackButton();
	}

}
