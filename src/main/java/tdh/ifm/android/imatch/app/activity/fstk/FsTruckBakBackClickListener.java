package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Back button handler for the generated bak activity.
 */
class FsTruckBakBackClickListener implements View.OnClickListener {
	final FsTruckActivity_bak_ activity;

	FsTruckBakBackClickListener(FsTruckActivity_bak_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.initBackButton();
	}

}
