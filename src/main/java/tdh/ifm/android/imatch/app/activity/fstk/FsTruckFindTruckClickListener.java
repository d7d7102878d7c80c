/*
 * Click listener that forwards every tap on its view to onFindTruckClick of the FsTruckActivity_
 * it holds.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class FsTruckFindTruckClickListener implements View.OnClickListener {
	final FsTruckActivity_ activity;

	FsTruckFindTruckClickListener(FsTruckActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onFindTruckClick();
	}

}
