/*
 * Bridges a view click to the company-information submission step of the generated shipper
 * activity.
 */
package tdh.ifm.android.imatch.app.register;

import android.view.View;

/**
 * Routes btn_next clicks to submitCompanyInfo.
 */
class NextClickListener implements
		android.view.View.OnClickListener {

	/**
	 * The activity given at construction. onViewChanged in that activity creates this listener
	 * with itself.
	 */
	final PerfectInformationByShipperActivity_ activity;

	public void onClick(View paramView) {
		activity.submitCompanyInfo();
	}

	NextClickListener(PerfectInformationByShipperActivity_ PerfectInformationByShipperActivity_) {
		activity = PerfectInformationByShipperActivity_;
	}
}
