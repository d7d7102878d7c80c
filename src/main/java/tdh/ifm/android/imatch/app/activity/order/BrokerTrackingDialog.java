/*
 * ImageDialog subclass that only adds a reference to the OrderStatusListAdapter creating it;
 * loading and showing images come from the superclass with the given loader and options.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import tdh.ifm.android.common.util.ImageDialog;

class BrokerTrackingDialog extends ImageDialog {
	final OrderStatusListAdapter adapter;

	BrokerTrackingDialog(OrderStatusListAdapter ada, Context context, ImageLoader loader, DisplayImageOptions options) {
		super(context, loader, options);
		adapter = ada;
	}
}
