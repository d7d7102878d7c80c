/*
 * Adapter for the broker's carrier list that keeps FreightSourceAdapter's behavior and turns an
 * item tap into the broker detail screen for that order; delete clicks are ignored.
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

class BrokerCarrierListAdapter extends FreightSourceAdapter {
    final SearchFsToCarrierListByBrokerActivity activity;

    BrokerCarrierListAdapter(SearchFsToCarrierListByBrokerActivity activity, Context context, List<ShipOrder> list, ImageLoader imageLoader, DisplayImageOptions options, int layoutId) {
        super(context, list, imageLoader, options, layoutId);
        this.activity = activity;
    }

    @Override
    public void onItemClick(ShipOrder temp) {
        Intent intent = new Intent(this.activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchFsDetailByBrokerActivity.class));
        intent.putExtra("fsId", temp.getOrderId());
        intent.putExtra("show", 3);
        // getRoute must hold an integer string here, since it is parsed into the freight extra and
        // a non-numeric value throws NumberFormatException.
        intent.putExtra("freight", Integer.parseInt(temp.getRoute()));
        // The orderid extra carries the order's getDeadline value, not getOrderId.
        intent.putExtra("orderid", temp.getDeadline());
        this.activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onDeleteClick(ShipOrder temp) {
    }
}
