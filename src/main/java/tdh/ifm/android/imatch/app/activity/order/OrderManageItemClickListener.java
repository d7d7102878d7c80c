/*
 * Opens the shipper's order search detail for a tapped row of the order-management list, passing
 * the freight source both as ids and as the serialized object.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class OrderManageItemClickListener implements AdapterView.OnItemClickListener {

    final OrderManageActivity activity;

    OrderManageItemClickListener(OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is skipped, so no screen opens for it.
        if (position != 0) {
            FreightSource order = (FreightSource) this.activity.adapter
                    .getItem(position);
            Intent intent = new Intent(this.activity.getApplicationContext(),
                    ClassResolver
                            .resolveGeneratedClass(SearchOrderDetailByShipperActivity.class));
            intent.putExtra("fsId", order.getFsId());
            // show 4 and ph are passed as given for the detail screen to read; its answer returns
            // under request code 100.
            intent.putExtra("show", 4);
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("ph", "ph");
            Bundle data = new Bundle();
            data.putSerializable("order", order);
            intent.putExtras(data);
            this.activity.startActivityForResult(intent, 100);
        }
    }
}
