/*
 * Click listener that holds one generated evaluation activity and ignores the clicked view itself.
 */
package tdh.ifm.android.imatch.app.register;

import android.view.View;

/**
 * Forwards clicks to scrollToBottomLater on the generated activity.
 */
class EvaluateScrollDownClickListener implements
		android.view.View.OnClickListener {

	/**
	 * Set once in the constructor. Every click goes to this same activity instance.
	 */
	final EvaluateListActivity_ activity;

	public void onClick(View paramView) {
		activity.scrollToBottomLater();
	}

	EvaluateScrollDownClickListener(EvaluateListActivity_ paramEvaluateListActivity) {
		activity = paramEvaluateListActivity;
	}
}
