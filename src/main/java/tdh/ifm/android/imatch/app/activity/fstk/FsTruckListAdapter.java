/*
 * Adapts the shared freight-source list for FsTruckActivity. Tapping a row opens the detail screen
 * for that order, and tapping delete sends a delete request through the same activity, so both
 * actions depend on the activity passed in.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailByShipperActivity;
import tdh.ifm.android.imatch.app.adapter.FreightSourceAdapter;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

class FsTruckListAdapter
    extends FreightSourceAdapter
{

    /**
     * The owning screen. It serves as the context for launching screens and as the sender of
     * delete requests.
     */
    final FsTruckActivity activity;

    FsTruckListAdapter(FsTruckActivity activity, Context context, List list, ImageLoader imageLoader, DisplayImageOptions defaultImageOptions, int type) {
        super(context, list, imageLoader, defaultImageOptions, type);
        this.activity = activity;
    }

    @Override
    public void onItemClick(final ShipOrder data) {
        // Opens the shipper-side detail screen with the tapped order's id as fsId. The result
        // comes back to the activity under request code 100.
        Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchFsDetailByShipperActivity.class));
        intent.putExtra("fsId", data.getOrderId());
        activity.startActivityForResult(intent, 100);

    }

    @Override
    public void onDeleteClick(final ShipOrder data) {
        // 点击删除
        activity.ids = new Long[] { data.getOrderId() };
        activity.sendRequest(FsTruckActivity.deleteRequestType, new Long[] { data.getOrderId() });
    }

}
