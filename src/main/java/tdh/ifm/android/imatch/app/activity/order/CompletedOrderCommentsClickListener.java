package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Routes a click to onCommentsClick on the generated activity.
 */
class CompletedOrderCommentsClickListener implements View.OnClickListener {
	/**
	 * Takes the CompletedOrderActivity_ subclass. The clicked view is never read.
	 */
	final CompletedOrderActivity_ activity;

	CompletedOrderCommentsClickListener(final CompletedOrderActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCommentsClick();
	}
}
