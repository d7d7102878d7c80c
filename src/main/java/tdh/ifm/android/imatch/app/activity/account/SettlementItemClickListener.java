/*
 * Item click listener for the settlement details list that, for positions other than 0, fetches
 * the item at that position from the activity's adapter as an OrderSettlement. Position 0 is
 * passed over.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.entity.OrderSettlement;

class SettlementItemClickListener
    implements AdapterView.OnItemClickListener
{
    final SettlementDetailsActivity activity;

    SettlementItemClickListener(SettlementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
            final OrderSettlement orderSettlement = (OrderSettlement) activity.adapter.getItem(i);
        }
    }
}
