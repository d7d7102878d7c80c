/*
 * BillAdapter over the given bill list that also keeps a reference to its owning bill activity and
 * adds no behaviour of its own.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.content.Context;

import java.util.List;

import tdh.ifm.android.imatch.app.adapter.BillAdapter;
import tdh.ifm.android.imatch.app.entity.Bill;

class BillListAdapter extends BillAdapter {

    final BillActivity activity;

    BillListAdapter(BillActivity activity, Context context, List<Bill> bill) {
        super(context, bill);
        this.activity = activity;
    }
}
