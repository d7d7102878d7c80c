/*
 * Click listener that forwards each click to openShipMap() on the activity given at construction;
 * the clicked view is not inspected.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.view.View;

class OrderDetailThirdClickListener implements View.OnClickListener {
	final OrderDetailByAgentActivity_ activity;

	OrderDetailThirdClickListener(OrderDetailByAgentActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openShipMap();
	}
}
