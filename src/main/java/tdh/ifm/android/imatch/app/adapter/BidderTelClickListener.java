/*
 * Places a call through CommonUtil.callPhone using the adapter's context and, as text, the
 * bidder's getExpireTime() value, the same value BidderAdapter shows in telView.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.MemberInfo;

class BidderTelClickListener implements View.OnClickListener {
	final BidderAdapter adapter;
	private final MemberInfo bidder;

	BidderTelClickListener(BidderAdapter adapter, MemberInfo bidder) {
		this.adapter = adapter;
		this.bidder = bidder;
	}

	public void onClick(View v) {
		CommonUtil.callPhone(adapter.context, bidder.getExpireTime() + "");
	}
}
