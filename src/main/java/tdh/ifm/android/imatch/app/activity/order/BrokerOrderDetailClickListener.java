/*
 * Opens the broker order detail screen for a tapped list row, passing the row's freight source
 * through the intent. Position 0 is skipped, so that row never opens anything. Rows whose state
 * text is "C" build an intent but start no activity; every other row adds the order id, a "ph"
 * flag and the whole object, then starts the screen expecting a result with request code 100.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class BrokerOrderDetailClickListener
    implements android.widget.AdapterView.OnItemClickListener {
     final AllOrderMgmtByBrokerActivity activity;
     BrokerOrderDetailClickListener(AllOrderMgmtByBrokerActivity allordermgmtbybrokeractivity) {
        super();
     activity = allordermgmtbybrokeractivity;
     }

    public void onItemClick(AdapterView adapterview, View view, int index, long l) {
        if(index!=0)
        {
        	// The adapter item at this position must be a FreightSource, or the cast throws
        	// ClassCastException.
        	FreightSource freightsource = (FreightSource)activity.adapter.getItem(index);
        	Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(SearchOrderDetailByBrokerActivity.class));
        	intent.putExtra("fsId", freightsource.getFsId());
        	intent.putExtra("show", 4);
        	// Null state text does not equal "C", so such rows still open the detail screen.
        	if(!"C".equals(freightsource.getStateText())) {
        	intent.putExtra("orderId", freightsource.getOrderId());
            
        	intent.putExtra("ph", "ph");
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", freightsource);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 100);
        	}
        }
    }
}
