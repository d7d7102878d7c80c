/*
 * Runnable that scrolls the completed order activity's scroll view to its bottom when run.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.widget.ScrollView;

class CompletedOrderScrollToBottom implements Runnable {
	final CompletedOrderActivity activity_;

	CompletedOrderScrollToBottom(CompletedOrderActivity activity) {
		this.activity_ = activity;
	}

	@Override
	public void run() {
		activity_.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
