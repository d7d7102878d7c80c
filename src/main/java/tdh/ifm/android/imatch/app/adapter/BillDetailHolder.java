/*
 * Caches the comment, time and point views of one item_bill_detail row for reuse by
 * BillDetailAdapter.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BillDetailHolder {
    final BillDetailAdapter adapter;
    public TextView commentView;
    public TextView timeView;
    public ImageView pointView;
    
    BillDetailHolder(BillDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
