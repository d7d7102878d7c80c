/*
 * Caches the four text views and the click layout of one item_fin_transaction row so
 * TransactionAdapter can rebind it when it is recycled.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class TransactionHolder {
    final TransactionAdapter adapter;
    TextView orderInfoView;
    TextView balanceView;
    TextView amountView;
    TextView timeView;
    LinearLayout tradeLayout;
    public TransactionHolder(TransactionAdapter adapter) {
        this.adapter = adapter;
    }
}
