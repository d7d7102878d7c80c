/*
 * Forwards a click on its view to the broker order activity it holds, which then loads tab three.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class BrokerOrderTab3ClickListener implements View.OnClickListener {
	final AllOrderMgmtByBrokerActivity_ activity_;

	BrokerOrderTab3ClickListener(AllOrderMgmtByBrokerActivity_ activity) {
		this.activity_ = activity;
	}

	@Override
	public void onClick(View view_) {
		activity_.loadTab3();
	}
}
