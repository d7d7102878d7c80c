/*
 * Click listener that forwards every click on its view to callShipper() on the activity passed to
 * its constructor.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderDetailCallShipperClickListener implements View.OnClickListener {
	final OrderDetailByAgentActivity_ activity;

	OrderDetailCallShipperClickListener(OrderDetailByAgentActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.callShipper();
	}
}
