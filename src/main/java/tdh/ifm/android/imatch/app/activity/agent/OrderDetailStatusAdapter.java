/*
 * Order status list adapter for the agent order detail screen. Tapping an image opens an image
 * dialog over the tapped status entry's items. Tapping an entry's layout or its button opens
 * ShipMapActivity with the same extras: the activity's departure and target codes, its pass-by
 * list, and the tapped status as the location. Height measurement is ignored.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;
import tdh.ifm.android.imatch.app.ui.BaseActivity;

class OrderDetailStatusAdapter extends OrderStatusAdapter
{
    final OrderDetailByAgentActivity activity;

    OrderDetailStatusAdapter(OrderDetailByAgentActivity activity, Context context, List list, ImageLoader imageloader, DisplayImageOptions displayoptions)
    {
        super(context, list, imageloader, displayoptions);
        this.activity = activity;
    }

    @Override
    public void onHeightMeasured(int i)
    {
    }

    @Override
    public void onImageClick(Context context, OrderStatusInfo orderstatusinfo, int i)
    {
        List list = new ArrayList();
        // The tapped status's items become the dialog's list, and the index i is passed through to
        // createDialog with it.
        list = orderstatusinfo.getItems();
        // The image loader and options used here are the shared ones from BaseActivity, not the
        // ones given to this adapter's constructor.
        OrderDetailStatusListener orderdetailstatuslistener = new OrderDetailStatusListener(this,context,BaseActivity.imageLoader, BaseActivity.defaultImageOptions);
        Dialog dialog = orderdetailstatuslistener.createDialog(true, list, i);
        orderdetailstatuslistener.showDialog(dialog);
    }

    @Override
    public void onLayoutClick(OrderStatusInfo orderstatusinfo)
    {
        // The intent is built on the application context, but startActivity is still called on the
        // activity.
        Intent intent = new Intent(activity.getApplicationContext(), ShipMapActivity.class);
        intent.putExtra("departCode", activity.departCode);
        intent.putExtra("targetCode", activity.targetCode);
        Bundle bundle = new Bundle();
        // infoList must be an ArrayList of Parcelable items for putParcelableArrayList, and the
        // status entry itself goes in as a Parcelable under "location".
        bundle.putParcelableArrayList("passby", activity.infoList);
        bundle.putParcelable("location", orderstatusinfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onButtonClick(OrderStatusInfo orderstatusinfo)
    {
        // This builds the same intent as onLayoutClick, so a change to the map extras has to be
        // made in both methods.
        Intent intent = new Intent(activity.getApplicationContext(), ShipMapActivity.class);
        intent.putExtra("departCode", activity.departCode);
        intent.putExtra("targetCode", activity.targetCode);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("passby", activity.infoList);
        bundle.putParcelable("location", orderstatusinfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
