package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

/**
 * Forwards a click to showPlateProvinceDialog on the activity given at construction.
 */
class PerfectInfoCarrierJClickListener implements View.OnClickListener {
	final PerfectInformationByCarrierActivity_ activity;

	PerfectInfoCarrierJClickListener(PerfectInformationByCarrierActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showPlateProvinceDialog();
	}
}
