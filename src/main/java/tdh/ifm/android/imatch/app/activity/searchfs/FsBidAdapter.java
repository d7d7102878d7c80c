/*
 * Connects the order status list on the shipment detail screen to its host activity.
 * OrderStatusAdapter calls back into these hooks. A measured height resizes the host's list view,
 * and an image tap opens a dialog over the item's images. A tap on a row or on its button opens
 * ShipMapActivity with the host's route codes, its pass-by points and the tapped entry.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tdh.ifm.android.common.util.ImageDialog;
import tdh.ifm.android.imatch.app.activity.personal.tools.ShipMapActivity;
import tdh.ifm.android.imatch.app.adapter.OrderStatusAdapter;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

class FsBidAdapter extends OrderStatusAdapter {
    final SearchFsDetailActivity activity;

    FsBidAdapter(SearchFsDetailActivity activity, Context context, List<OrderStatusInfo> list, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, list, imageLoader, options);
        this.activity = activity;
    }

    @Override
    public void onHeightMeasured(int height) {
        ViewGroup.LayoutParams params = this.activity.lvFs.getLayoutParams();
        // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT; the height comes from the
        // adapter's measurement, so the list view is sized to its full content.
        params.width = -1;
        params.height = height;
        this.activity.lvFs.setLayoutParams(params);
    }

    @Override
    public void onImageClick(Context context, OrderStatusInfo info, int position) {
        new ArrayList<>();
        // The dialog uses the activity's static image loader and display options, and it opens at
        // the tapped position within info.getItems().
        ImageDialog myImageDialog = new DetailOrderInnerAdapter(this, context, SearchFsDetailActivity.imageLoader, SearchFsDetailActivity.defaultImageOptions);
        myImageDialog.showDialog(myImageDialog.createDialog(true, info.getItems(), position));
    }

    @Override
    public void onLayoutClick(OrderStatusInfo info) {
        // Row taps and button taps start the same map screen; the pass-by list goes in as a
        // parcelable list and the tapped entry as "location".
        Intent orderDetailed = new Intent(this.activity.getApplicationContext(), ShipMapActivity.class);
        orderDetailed.putExtra("departCode", this.activity.departCode);
        orderDetailed.putExtra("targetCode", this.activity.targetCode);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("passby", this.activity.passbyList);
        bundle.putParcelable("location", info);
        orderDetailed.putExtras(bundle);
        this.activity.startActivity(orderDetailed);
    }

    @Override
    public void onButtonClick(OrderStatusInfo info) {
        Intent orderDetailed = new Intent(this.activity.getApplicationContext(), ShipMapActivity.class);
        orderDetailed.putExtra("departCode", this.activity.departCode);
        orderDetailed.putExtra("targetCode", this.activity.targetCode);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("passby", this.activity.passbyList);
        bundle.putParcelable("location", info);
        orderDetailed.putExtras(bundle);
        this.activity.startActivity(orderDetailed);
    }
}
