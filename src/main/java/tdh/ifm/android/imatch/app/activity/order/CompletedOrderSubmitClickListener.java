/*
 * Forwards a click on its view to confirmSubmit on the CompletedOrderActivity_ passed in, adding
 * no logic of its own.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class CompletedOrderSubmitClickListener implements View.OnClickListener {
	final CompletedOrderActivity_ activity;

	CompletedOrderSubmitClickListener(final CompletedOrderActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmSubmit();
	}
}
