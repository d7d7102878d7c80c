package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards a click to submitTruckInfo on the activity given at construction.
 */
class PerfectInfoCarrierGotoClickListener implements View.OnClickListener {
	final PerfectInformationByCarrierActivity_ activity;

	PerfectInfoCarrierGotoClickListener(PerfectInformationByCarrierActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is not passed on; every tap triggers a full submit.
		activity.submitTruckInfo();
	}
}
