/*
 * Opens the bill detail screen when a bill list row is tapped and passes the bill's order number
 * as the "orderNo" extra.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.entity.Bill;

class BillItemClickListener implements AdapterView.OnItemClickListener {

    final BillActivity activity;

    BillItemClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 never opens anything, and every other position goes straight to the
        // activity's adapter.
        if (position != 0) {
            Bill bill = (Bill) this.activity.adapter.getItem(position);
            // The emptiness check stops a null trade type from reaching equals. Only type "2"
            // starts the detail screen, so null, "" or "1" do nothing.
            if (!TextUtils.isEmpty(bill.getTradeType())
                    && bill.getTradeType().equals("2")) {
                Intent intent = new Intent(this.activity.getApplicationContext(),
                        ClassResolver.resolveGeneratedClass(BillDetailActivity.class));
                intent.putExtra("orderNo", bill.getOrderNo());
                this.activity.startActivity(intent);
            }
        }
    }
}
