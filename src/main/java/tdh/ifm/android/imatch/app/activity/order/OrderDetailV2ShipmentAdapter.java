/*
 * Routes taps in the second order detail screen's shipment list. An item opens the shipper's
 * search detail for just that shipment, and a location link opens the shipment location screen.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.OrderDetailAdapter;
import tdh.ifm.android.imatch.app.entity.Waybill;

class OrderDetailV2ShipmentAdapter extends OrderDetailAdapter {
    final OrderDetailV2Activity activity;

    OrderDetailV2ShipmentAdapter(OrderDetailV2Activity activity, Context context, List<Waybill> shipments, String title) {
        super(context, shipments, title);

        this.activity = activity;
    }

    @Override
    public void onItemClick(int index, int id) {
        Intent intent = new Intent();
        intent.setClass(this.activity,
                ClassResolver.resolveGeneratedClass(SearchOrderDetailByShipperV2Activity.class));
        Bundle data = new Bundle();
        // index must be valid for the activity's orders list. The entry is cast to Serializable so
        // it fits in the Bundle, and the result returns under request code 1.
        data.putSerializable("ShipmentDetail", (Serializable) this.activity.orders.get(index));
        intent.putExtras(data);
        intent.putExtra("index", index);
        intent.putExtra("title", id);

        this.activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onLocationClick(String LocationName, String title) {
        Intent intent = new Intent();
        intent.setClass(this.activity,
                ClassResolver.resolveGeneratedClass(ShipmentLocationActivity.class));

        // LocationName becomes shipmentNo and title becomes companyNo for the location screen.
        intent.putExtra("shipmentNo", LocationName);
        intent.putExtra("companyNo", title);
        this.activity.startActivity(intent);
    }

}
