/*
 * Forwards a tap on a bidder's confirm button to the adapter's onBidderConfirm with the bidder
 * captured when the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.MemberInfo;

class BidderConfirmClickListener implements View.OnClickListener {
	final BidderAdapter adapter;
	private final MemberInfo bidder;

	BidderConfirmClickListener(BidderAdapter adapter, MemberInfo bidder) {
		this.adapter = adapter;
		this.bidder = bidder;
	}

	public void onClick(View v) {
		adapter.onBidderConfirm(bidder);
	}
}
