/*
 * Keeps no state beyond the activity given to its constructor, and runs no checks of its own
 * before forwarding the click.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Routes a click to onImage1Click.
 */
class CopyOfOrderUpdateStateFirstClickListener implements View.OnClickListener {
	final CopyOfOrderUpdateStateActivity_bak_ activity;

	CopyOfOrderUpdateStateFirstClickListener(final CopyOfOrderUpdateStateActivity_bak_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onImage1Click();
	}
}
