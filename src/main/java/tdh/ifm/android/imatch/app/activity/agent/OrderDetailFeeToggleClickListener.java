/*
 * A click listener that passes every click to the activity it holds; the clicked view itself is
 * never read.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderDetailFeeToggleClickListener implements View.OnClickListener {
	final OrderDetailByAgentActivity_ activity;

	OrderDetailFeeToggleClickListener(OrderDetailByAgentActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Forwards the click to the activity's toggleFeeDetails method.
		activity.toggleFeeDetails();
	}
}
