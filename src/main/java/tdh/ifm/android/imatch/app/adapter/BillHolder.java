/*
 * Holds the five text views of one item_bill row so BillAdapter can rebind a recycled row.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.TextView;

class BillHolder {
    final BillAdapter adapter;
    TextView dayView;
    TextView timeView;
    TextView amountView;
    TextView titleView;
    TextView statusView;
    
    BillHolder(BillAdapter adapter) {
        this.adapter = adapter;
    }
}
