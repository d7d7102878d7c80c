/*
 * Opens the agent order detail screen for the freight source tapped in the order management list
 * and waits for its result under request code 100.
 */
package tdh.ifm.android.imatch.app.activity.agent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.FreightSource;

class OrderManageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final OrderManageByAgentActivity activity;

    OrderManageItemClickListener(OrderManageByAgentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is skipped, so a tap there opens nothing.
        if (i == 0)
            return;
        FreightSource freightsource = (FreightSource)activity.adapter.getItem(i);
        Intent intent = new Intent(activity.getApplicationContext(), ClassResolver.resolveGeneratedClass(OrderDetailByAgentActivity.class));
        intent.putExtra("fsId", freightsource.getFsId());
        // flaga is added, with the value 1, only when the state text is exactly "PI"; otherwise
        // the extra is absent.
        if (freightsource.getStateText().equals("PI"))
            intent.putExtra("flaga", 1);
        intent.putExtra("orderId", freightsource.getOrderId());
        // Appending to an empty string turns the order number into text whatever its type; a null
        // order number becomes the text "null".
        intent.putExtra("orderno", (new StringBuilder()).append("").append(freightsource.getOrderNo()).toString());
        intent.putExtra("ph", "ph");
        activity.startActivityForResult(intent, 100);
    }
}
