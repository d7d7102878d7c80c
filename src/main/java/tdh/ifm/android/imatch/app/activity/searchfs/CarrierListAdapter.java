/*
 * Adapter for the carrier list built on AbstractFreightAdapter. A tap on a ShipOrder opens the
 * detail screen for that order, and delete clicks do nothing.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.AbstractFreightAdapter;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

class CarrierListAdapter extends AbstractFreightAdapter {
    final SearchFsToCarrierListActivity activity;

    CarrierListAdapter(SearchFsToCarrierListActivity activity, Context context, List<ShipOrder> list, ImageLoader imageLoader, DisplayImageOptions options, int layoutId) {
        super(context, list, imageLoader, options, layoutId);
        this.activity = activity;
    }

    @Override
    public void onItemClick(ShipOrder temp) {
        Intent intent = new Intent(this.activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
        intent.putExtra("fsId", temp.getOrderId());
        // Same show value 3 as the broker adapter, but no freight extra is sent; orderid carries
        // the order's getDeadline value.
        intent.putExtra("show", 3);
        intent.putExtra("orderid", temp.getDeadline());
        // Request code 100 lets the activity recognise this result in onActivityResult.
        this.activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onDeleteClick(ShipOrder temp) {
    }
}
