/*
 * Calls the number held in the captured ticket's subtitle through CommonUtil.callPhone with the
 * adapter's context; TruckListAdapter attaches a fresh instance to each row's contact icon when
 * binding.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.Ticket;

class TruckDialClickListener implements View.OnClickListener {
	final TruckListAdapter adapter;

	private final Ticket truck;

	TruckDialClickListener(TruckListAdapter adapter,
			Ticket truck) {
		this.adapter = adapter;
		this.truck = truck;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.callPhone(adapter.context,truck.getSubtitle());
	}

}
