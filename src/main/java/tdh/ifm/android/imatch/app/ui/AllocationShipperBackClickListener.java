package tdh.ifm.android.imatch.app.ui;

import android.view.View;

class AllocationShipperBackClickListener implements View.OnClickListener {
	AllocationShipperBackClickListener(AllocationByShipperActivity_ activity) {
		this.activity = activity;
	}
	final AllocationByShipperActivity_ activity;
	@Override
	public void onClick(View v) {
		activity.initBackButton();
	}
}
