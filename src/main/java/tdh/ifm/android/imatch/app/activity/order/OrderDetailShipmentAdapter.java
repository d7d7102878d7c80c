/*
 * Routes taps in the order detail shipment list to new screens. An item opens shipment detail for
 * the activity's whole order, and a location link opens the shipment location screen.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.OrderDetailAdapter;
import tdh.ifm.android.imatch.app.entity.Waybill;

class OrderDetailShipmentAdapter extends OrderDetailAdapter {
    final OrderDetailActivity activity;

    OrderDetailShipmentAdapter(OrderDetailActivity activity, Context context, List<Waybill> shipments, String title) {
        super(context, shipments, title);

        this.activity = activity;
    }

    @Override
    public void onItemClick(int index, int id) {
        Intent intent = new Intent();
        intent.setClass(this.activity,
                ClassResolver.resolveGeneratedClass(ShipmentDetailActivity.class));
        Bundle data = new Bundle();
        // The whole order is sent, not one shipment. index tells the detail screen which entry was
        // tapped, and the result comes back under request code 1.
        data.putSerializable("order", this.activity.order);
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

        // LocationName is sent as shipmentNo and title as companyNo.
        intent.putExtra("shipmentNo", LocationName);
        intent.putExtra("companyNo", title);
        this.activity.startActivity(intent);
    }

}
