/*
 * Order status adapter for the V2 shipper order screen whose image, layout, button and height
 * callbacks are all empty. Rows therefore show whatever the base adapter renders, but taps trigger
 * nothing here. The host activity is stored while no callback reads it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

class ShipperOrderV2ListAdapter extends OrderStatusAdapter {
    final SearchOrderDetailByShipperV2Activity activity;
    ShipperOrderV2ListAdapter(SearchOrderDetailByShipperV2Activity hostActivity, Context context, List list, ImageLoader imageLoader, DisplayImageOptions imageOptions) {
        super(context, list, imageLoader, imageOptions);
        activity = hostActivity;
    }

    @Override
    public void onImageClick(Context context, OrderStatusInfo orderstatusinfo, int i) {
    }

    @Override
    public void onLayoutClick(OrderStatusInfo orderstatusinfo) {
    }

    @Override
    public void onButtonClick(OrderStatusInfo orderstatusinfo) {
    }

    @Override
    public void onHeightMeasured(int i) {
    }
}
