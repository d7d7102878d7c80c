/*
 * Forwards each click, whatever view it came from, to showPlateProvinceDialog on the carrier
 * activity passed to the constructor.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class PerfectInfoCarrierPlateNoClickListener implements View.OnClickListener {
	final PerfectInformationByCarrierActivity_ activity;

	PerfectInfoCarrierPlateNoClickListener(PerfectInformationByCarrierActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showPlateProvinceDialog();
	}
}
