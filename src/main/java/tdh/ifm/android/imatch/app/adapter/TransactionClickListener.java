/*
 * Forwards a tap on a transaction row's layout to the adapter's onTransactionClick with the record
 * captured when the row was bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.view.View;

import tdh.ifm.android.imatch.app.entity.TransactionRecord;

class TransactionClickListener implements View.OnClickListener {
    final TransactionAdapter adapter;
    private final TransactionRecord transaction;
    
    TransactionClickListener(TransactionAdapter adapter, TransactionRecord transaction) {
        this.adapter = adapter;        
        this.transaction = transaction;
    }

    public void onClick(View v) {
    	adapter.onTransactionClick(transaction);
    }
}
