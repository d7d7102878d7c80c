/*
 * Transaction list adapter for the history page. A row click opens the transaction detail screen
 * and passes the clicked TransactionRecord as the "transaction" extra.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.adapter.TransactionAdapter;
import tdh.ifm.android.imatch.app.entity.TransactionRecord;

class TxHistoryItemAdapter extends TransactionAdapter {
    final TxHistoryActivity activity;

    TxHistoryItemAdapter(TxHistoryActivity _activity,
                         Context _context,
                         List _items) {
        super(_context, _items);
        this.activity = _activity;
    }

    @Override
    public void onTransactionClick(TransactionRecord tx) {
        // The application context only supplies the package for the target component; the launch
        // itself goes through activity.startActivity.
        Intent intent = new Intent(
                activity.getApplicationContext(),
                ClassResolver.resolveGeneratedClass(TxDetailActivity.class));
        intent.putExtra("transaction", tx);
        activity.startActivity(intent);
    }
}
