/*
 * Binds order status entries on the by-broker detail screen and handles their clicks. Image taps
 * open a BrokerTrackingDialog over the entry's items at the tapped position, using the activity's
 * static image loader and options. Layout taps and button taps both start ShipMapActivity with the
 * activity's depart and target codes, its whole status list as passby and the tapped entry as
 * location. All three handlers read state from the activity given at construction.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.common.util.ImageDialog;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

class OrderStatusListAdapter extends OrderStatusAdapter {

	final SearchOrderDetailByBrokerActivity activity;

	OrderStatusListAdapter(final SearchOrderDetailByBrokerActivity aty, final Context context, final List<OrderStatusInfo> data, ImageLoader imageLoader,
			DisplayImageOptions defaultImageOptions) {
		super(context, data, imageLoader, defaultImageOptions);
		this.activity = aty;
	}

	/**
	 * Measured heights are ignored here.
	 */
	@Override
	public void onHeightMeasured(int height) {
	}

	@Override
	public void onImageClick(Context context, OrderStatusInfo data,
			int position) {
		List<String> imgUrls = new ArrayList<String>();
		// The entry's raw item list and the tapped position are passed to createDialog, and the
		// built dialog is shown at once.
		List views = data.getItems();
		ImageDialog dialog = new BrokerTrackingDialog(this, context,
				SearchOrderDetailByBrokerActivity.imageLoader, SearchOrderDetailByBrokerActivity.defaultImageOptions);
		dialog.showDialog(dialog.createDialog(true, views, position));
	}

	@Override
	public void onLayoutClick(OrderStatusInfo data) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ShipMapActivity.class);
		intent.putExtra("departCode", activity.departCode);
		intent.putExtra("targetCode", activity.targetCode);

		Bundle bundle = new Bundle();
		// putParcelableArrayList needs statusList to be an ArrayList of Parcelable values, and
		// putParcelable needs OrderStatusInfo to be Parcelable.
		bundle.putParcelableArrayList("passby", activity.statusList);
		bundle.putParcelable("location", data);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}

	/**
	 * Builds the same intent as onLayoutClick, so a change to one map launch should be made in
	 * both.
	 */
	@Override
	public void onButtonClick(OrderStatusInfo data) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ShipMapActivity.class);
		intent.putExtra("departCode", activity.departCode);
		intent.putExtra("targetCode", activity.targetCode);

		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("passby", activity.statusList);
		bundle.putParcelable("location", data);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
