/*
 * Adapter for the bid list that reuses FreightSourceAdapter and only supplies the click callbacks.
 * Tapping a ShipOrder opens the detail screen for that order, and delete clicks do nothing.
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

class BidListAdapter extends FreightSourceAdapter {
    final SearchFsBidListActivity activity;

    BidListAdapter(SearchFsBidListActivity activity, Context context, List<ShipOrder> list, ImageLoader imageLoader, DisplayImageOptions options, int layoutId) {
        super(context, list, imageLoader, options, layoutId);
        this.activity = activity;
    }

    @Override
    public void onItemClick(ShipOrder temp) {
        Intent intent = new Intent(this.activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
        intent.putExtra("fsId", temp.getOrderId());
        // show is fixed at 2 on this screen, while both carrier list adapters pass 3.
        intent.putExtra("show", 2);
        // Request code 100 lets the activity tell this detail result apart in onActivityResult.
        this.activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onDeleteClick(ShipOrder temp) {
    }
}
