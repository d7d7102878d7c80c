/*
 * Click listener that forwards every tap on its view to onFindTruckClick of the
 * FsTruckActivity_bak_ it was built with.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class FsTruckBakFindTruckClickListener implements View.OnClickListener {
	final FsTruckActivity_bak_ activity;

	FsTruckBakFindTruckClickListener(FsTruckActivity_bak_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onFindTruckClick();
	}

}
