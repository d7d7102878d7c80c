package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Publish button handler for the generated truck activity.
 */
class FsTruckPublishClickListener implements View.OnClickListener {
	/**
	 * Takes FsTruckActivity_ only. The bak activity has its own publish listener.
	 */
	final FsTruckActivity_ activity;

	FsTruckPublishClickListener(FsTruckActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onPublishClick();
	}

}
