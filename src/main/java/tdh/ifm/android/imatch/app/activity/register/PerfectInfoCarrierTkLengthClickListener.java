/*
 * Forwards each click, whatever view it came from, to showTruckLengthDialog on the carrier
 * activity passed to the constructor.
 */
package tdh.ifm.android.imatch.app.activity.register;

import android.view.View;

class PerfectInfoCarrierTkLengthClickListener implements View.OnClickListener {
	final PerfectInformationByCarrierActivity_ activity;

	PerfectInfoCarrierTkLengthClickListener(PerfectInformationByCarrierActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showTruckLengthDialog();
	}
}
