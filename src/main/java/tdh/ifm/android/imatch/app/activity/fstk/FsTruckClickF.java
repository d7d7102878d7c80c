package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Publish button handler for the generated truck activity.
 */
class FsTruckClickF implements View.OnClickListener {
	final FsTruckActivity_ activity;

	FsTruckClickF(FsTruckActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initBackButton();
	}

}
