/*
 * Forwards a click on its view to onImage2Click on the CopyOfOrderUpdateStateActivity_bak_ it was
 * built with, adding no logic.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class CopyOfOrderUpdateStateSecondClickListener implements View.OnClickListener {
	final CopyOfOrderUpdateStateActivity_bak_ activity;

	CopyOfOrderUpdateStateSecondClickListener(final CopyOfOrderUpdateStateActivity_bak_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onImage2Click();
	}
}
