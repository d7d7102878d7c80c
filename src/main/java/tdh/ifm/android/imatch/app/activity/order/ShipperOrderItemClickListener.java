/*
 * Opens the by-shipper order detail screen for a tapped waybill row in OrderManageKHActivity,
 * passing the whole Waybill under shipment and starting it for result with request code 100.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.Waybill;

class ShipperOrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderManageKHActivity activity;

    ShipperOrderItemClickListener(final OrderManageKHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // A tap on position 0 opens nothing; other positions are read from the adapter unchanged.
        if(position == 0) {
            return;
        }

        Waybill data = (Waybill) this.activity.adapter.getItem(position);
        Intent intent = new Intent(activity.getApplicationContext(),
                ClassResolver
                        .resolveGeneratedClass(SearchOrderDetailByShipperActivity.class));
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so Waybill must implement it.
        bundle.putSerializable("shipment", data);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 100);
    }
}
