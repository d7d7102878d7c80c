package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.a.a.b.d_2;
import com.a.a.b.g_2;

import tdh.ifm.android.common.util.ImageDialog;

/**
 * Image dialog opened from ShipperOrderListAdapter; it keeps a reference to the adapter that
 * created it.
 */
class ShipperOrderImageDialog extends ImageDialog {
    final ShipperOrderListAdapter listAdapter;
    ShipperOrderImageDialog(ShipperOrderListAdapter shipperorderlistadapter, Context context, g_2 imageLoader, d_2 imageOptions) {
        super(context, imageLoader, imageOptions);
        listAdapter = shipperorderlistadapter;
    }
}
