/*
 * Presents TransactionRecord entries in item_fin_transaction rows with a type name, amount, time
 * and coloured fee, and hands row taps to subclasses through onTransactionClick. getView reuses
 * rows through a TransactionHolder kept as the view tag, and getItem returns the same element that
 * getView binds.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.TransactionRecord;

public abstract class TransactionAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    private Context context;

    public TransactionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (items != null) {
            count += items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionHolder holder = null;
        if (convertView == null) {
            holder = new TransactionHolder(this);
            convertView = inflater.inflate(R.layout.item_fin_transaction, null);
            holder.orderInfoView = (TextView) convertView.findViewById(R.id.mc_tv_orderinfo);
            holder.balanceView = (TextView) convertView.findViewById(R.id.mc_tv_txbalance);
            holder.amountView = (TextView) convertView.findViewById(R.id.mc_tv_amount);
            holder.timeView = (TextView) convertView.findViewById(R.id.mc_tv_createdtime);
            holder.tradeLayout = (LinearLayout) convertView.findViewById(R.id.view_trade);
            convertView.setTag(holder);
        } else {
            holder = (TransactionHolder) convertView.getTag();
        }

        TransactionRecord tx = (TransactionRecord) items.get(position);
        holder.orderInfoView.setText(tx.getTxTypeName());
        // toString() is called on both getters' results, so each must be non-null.
        holder.balanceView.setText(tx.getAmountText().toString());
        holder.timeView.setText(tx.getTxTimeText().toString());

        // The fee text is read once and reused when the prefix is added below.
        String feeText = tx.getFeeText();
        holder.amountView.setText(((TransactionRecord) items.get(position)).getFeeText().toString());
        // A positive fee shows in opaque green with a + prefix, so a fee of 5 with text 5.00 shows
        // +5.00. A zero or negative fee shows in orange with the text as it stands.
        if (tx.getFee() > 0) {
        	holder.amountView.setTextColor(0xFF009900);
            holder.amountView.setText("+" + feeText);
        } else if (tx.getFee() <= 0) {        	
        	holder.amountView.setTextColor(0xFFFF9900);
            holder.amountView.setText(feeText);
        }
        // A new listener on each bind ties the click to the record this row shows now.
        holder.tradeLayout.setOnClickListener(new TransactionClickListener(this, tx));
        return convertView;
    }

    /**
     * Receives the record of the tapped row from TransactionClickListener.
     */
    public abstract void onTransactionClick(TransactionRecord tx);
}
