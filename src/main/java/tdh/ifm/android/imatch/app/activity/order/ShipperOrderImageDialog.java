/*
 * Image dialog built with the caller's image loader and display options that only stores the
 * adapter that created it and adds no behavior.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import tdh.ifm.android.common.util.ImageDialog;

class ShipperOrderImageDialog extends ImageDialog {
    final ShipperOrderListAdapter listAdapter;
    ShipperOrderImageDialog(ShipperOrderListAdapter shipperorderlistadapter, Context context, ImageLoader imageLoader, DisplayImageOptions imageOptions) {
        super(context, imageLoader, imageOptions);
        listAdapter = shipperorderlistadapter;
    }
}
