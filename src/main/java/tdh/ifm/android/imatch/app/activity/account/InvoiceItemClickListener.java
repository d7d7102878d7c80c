/*
 * Item click listener for the invoice details list that, for positions other than 0, fetches the
 * item at that position from the activity's adapter as a ShipRecord.
 */
package tdh.ifm.android.imatch.app.activity.account;

import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.entity.ShipRecord;

class InvoiceItemClickListener
    implements AdapterView.OnItemClickListener
{
    final InvoiceDetailsActivity activity;

    InvoiceItemClickListener(InvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
            final ShipRecord shipRecord = (ShipRecord) activity.adapter.getItem(i);
        }
    }
}
