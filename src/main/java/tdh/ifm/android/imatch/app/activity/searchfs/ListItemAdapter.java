/*
 * Freight-source list adapter for the list screen. Tapping an order opens its detail screen, but
 * only when the host's checkAuthentication passes. The order id is sent as fsId with show set to
 * 1, and request code 100 lets the host pick out the result. Delete clicks do nothing.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.FreightSourceAdapter;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

class ListItemAdapter extends FreightSourceAdapter {
	final SearchFsListActivity activity;

	ListItemAdapter(SearchFsListActivity host,
			Context context, List<ShipOrder> objects, ImageLoader imageLoader,
			DisplayImageOptions displayImageOptions, int type) {
		super(context, objects, imageLoader, displayImageOptions, type);
		this.activity = host;
	}

	@Override
	public void onItemClick(ShipOrder data) {
		if (activity.checkAuthentication()) {
			Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
			intent.putExtra("fsId", data.getOrderId());
			intent.putExtra("show", 1);
			activity.startActivityForResult(intent, 100);
		}
	}
	@Override
	public void onDeleteClick(ShipOrder order) {
		
	}
}
