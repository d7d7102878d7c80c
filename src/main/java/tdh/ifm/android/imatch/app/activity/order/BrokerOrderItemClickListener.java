/*
 * Opens the by-broker order detail screen for a tapped freight-source row, passing its source id,
 * order id, order number and a share flag of true, and starts it for result with request code 100.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class BrokerOrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderManageByBrokerActivity activity;

    BrokerOrderItemClickListener(final OrderManageByBrokerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // A tap on position 0 opens nothing; other positions are read from the adapter unchanged.
        if(position == 0) {
            return;
        }

        FreightSource f = (FreightSource) this.activity.adapter.getItem(position);

        Intent intent = new Intent(activity.getApplicationContext(),
                ClassResolver
                        .resolveGeneratedClass(SearchOrderDetailByBrokerActivity.class));
        intent.putExtra("fsId", f.getFsId());
        // Rows whose state text is "C" return here, after fsId was added but before the intent is
        // started, so they open nothing.
        if("C".equals(f.getStateText())) {
            return;
        }
        intent.putExtra("orderId", f.getOrderId());
        // Appending an empty string sends the order number as a String extra whatever its type.
        intent.putExtra("orderno", f.getOrderNo()+"");
        intent.putExtra("share", true);
        activity.startActivityForResult(intent, 100);
    }
}
