package tdh.ifm.android.imatch.app.register;

import android.view.View;

/**
 * Routes btn_submit_audit clicks to submitAccountInfo, which validates the form and then submits it.
 */
class SubmitClickListener implements android.view.View.OnClickListener {

	final PerfectInformtionActivity_ activity;

	/**
	 * 提交
	 *
	 */
	public void onClick(View paramView) {
		activity.submitAccountInfo();
	}

	SubmitClickListener(PerfectInformtionActivity_ perfectinformtionactivity_) {
		activity = perfectinformtionactivity_;
	}
}
