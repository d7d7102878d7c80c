/*
 * Bidder list adapter for the shipper's order detail screen. Confirming a bidder opens the carrier
 * confirmation screen with the host's fsId, weight and volume plus the bidder itself. It uses
 * request code 100 so the host can read the result. The bidder goes through putExtra, so
 * MemberInfo must be a type an Intent can carry.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.agent.ConfirmCarrierActivity;
import tdh.ifm.android.imatch.app.adapter.BidderAdapter;
import tdh.ifm.android.imatch.app.entity.MemberInfo;

class ShipperCarrierAdapter extends BidderAdapter {
	final SearchFsDetailByShipperActivity activity;
	ShipperCarrierAdapter(SearchFsDetailByShipperActivity host, Context context, List<MemberInfo> objects) {
		super(context, objects);
		this.activity = host;
	}
	@Override
	public void onBidderConfirm(MemberInfo bidder) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ClassResolver.resolveGeneratedClass(ConfirmCarrierActivity.class));
		intent.putExtra("fsId", activity.fsId);
		intent.putExtra("weight", activity.weight);
		intent.putExtra("volume", activity.volume);
		intent.putExtra("info", bidder);
		activity.startActivityForResult(intent, 100);
	}
}
