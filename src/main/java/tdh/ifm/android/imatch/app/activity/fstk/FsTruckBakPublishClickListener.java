package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

/**
 * Publish button handler for the generated bak activity.
 */
class FsTruckBakPublishClickListener implements View.OnClickListener {
	/**
	 * Bound to FsTruckActivity_bak_, not FsTruckActivity_. Each publish handler is tied to one
	 * activity type.
	 */
	final FsTruckActivity_bak_ activity;

	FsTruckBakPublishClickListener(FsTruckActivity_bak_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onPublishClick();
	}

}
