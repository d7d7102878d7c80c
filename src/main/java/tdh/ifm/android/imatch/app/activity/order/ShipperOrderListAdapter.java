/*
 * Order status list adapter for the shipper order detail screen, wiring row actions to the host
 * activity. Image taps open an image dialog over the row's items; layout taps and button taps both
 * start ShipMapActivity with identical extras. Height measurements are ignored.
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

class ShipperOrderListAdapter extends OrderStatusAdapter {
    final SearchOrderDetailByShipperActivity activity;
    ShipperOrderListAdapter(SearchOrderDetailByShipperActivity hostActivity, Context context, List list, ImageLoader imageLoader, DisplayImageOptions imageOptions) {
        super(context, list, imageLoader, imageOptions);
        activity = hostActivity;
    }

    @Override
    public void onImageClick(Context context, OrderStatusInfo orderstatusinfo, int i) {
        List arraylist = new ArrayList();
        // The row's own item list replaces the empty list, so the dialog pages through exactly
        // that status's images.
        arraylist = orderstatusinfo.getItems();
        // Uses the activity's static loader and options, not the ones passed to this adapter's
        // constructor.
        ImageDialog imageDialog = new ShipperOrderImageDialog(this, context, SearchOrderDetailByShipperActivity.imageLoader, SearchOrderDetailByShipperActivity.defaultImageOptions);
        // The tapped index i becomes the dialog's starting position; true is passed straight to
        // createDialog.
        imageDialog.showDialog(imageDialog.createDialog(true, arraylist, i));
    }

    @Override
    public void onLayoutClick(OrderStatusInfo orderstatusinfo) {
        // Passes both route codes, the passby list and the clicked status as "location";
        // passbyList must be an ArrayList of Parcelable for putParcelableArrayList.
        Intent intent = new Intent(activity.getApplicationContext(), ShipMapActivity.class);
        intent.putExtra("departCode", activity.departCode);
        intent.putExtra("targetCode", activity.targetCode);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("passby", activity.passbyList);
        bundle.putParcelable("location", orderstatusinfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onButtonClick(OrderStatusInfo orderstatusinfo) {
        // Same intent as onLayoutClick, so a button tap and a layout tap on a row open the same
        // map.
        Intent intent = new Intent(activity.getApplicationContext(), ShipMapActivity.class);
        intent.putExtra("departCode", activity.departCode);
        intent.putExtra("targetCode", activity.targetCode);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("passby", activity.passbyList);
        bundle.putParcelable("location", orderstatusinfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onHeightMeasured(int i) {
    }
}
