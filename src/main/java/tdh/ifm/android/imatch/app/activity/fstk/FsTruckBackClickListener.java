package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Back button handler for the generated truck activity.
 */
class FsTruckBackClickListener implements View.OnClickListener {
	final FsTruckActivity_ activity;

	FsTruckBackClickListener(FsTruckActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initBackButton();
	}

}
