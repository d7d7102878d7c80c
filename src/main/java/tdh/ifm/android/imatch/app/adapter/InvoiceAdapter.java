/*
 * Binds Invoice entities to item_billing_details rows, showing the header, number, amount and
 * formatted time, and reports clicks to subclasses through onInvoiceClick. getView reuses rows
 * through a RowViewHolder held as the view tag. On each bind it attaches new listeners to four of
 * the row's layouts, each built with this adapter and the current invoice.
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

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Invoice;

public abstract class InvoiceAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	private Context context;

	public InvoiceAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int count = 0;
		if (items != null) {
			count += items.size();
		}
		return count;
	}

	/**
	 * Returns the element at position, the same invoice that getView binds.
	 */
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
		RowViewHolder holder = null;
		if (convertView == null) {
			holder = new RowViewHolder(this);
			convertView = inflater.inflate(R.layout.item_billing_details, null);
			holder.cityName = (TextView) convertView
					.findViewById(R.id.et_invoice_title);
			holder.cityValue = (TextView) convertView
					.findViewById(R.id.et_invoice_number);
			holder.cityNo = (TextView) convertView
					.findViewById(R.id.et_invoice_money);
			holder.cityStatus = (TextView) convertView
					.findViewById(R.id.et_invoice_time);
			holder.row1 = (LinearLayout) convertView
					.findViewById(R.id.ll_invoice);
			holder.row2 = (LinearLayout) convertView
					.findViewById(R.id.ll_invoice1);
			holder.row3 = (LinearLayout) convertView
					.findViewById(R.id.ll_invoice2);
			holder.row4 = (LinearLayout) convertView
					.findViewById(R.id.ll_invoice3);
			holder.row5 = (LinearLayout) convertView.findViewById(R.id.ll_invoice4);
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}

		Invoice invoice = (Invoice) items.get(position);
		holder.cityName.setText(invoice.getHeader());
		holder.cityValue.setText(invoice.getInvoiceNo());
		// Concatenating with "" passes a String, so setText never treats a numeric amount as a
		// string resource id.
		holder.cityNo.setText(invoice.getInvoiceAmount() + "");
		// The time is formatted with the pattern yyyy-MM-dd HH:mm by
		// CommonUtil.formatDateOrUnlimited, which also takes an empty string and 1 as further
		// arguments.
		holder.cityStatus.setText(CommonUtil.formatDateOrUnlimited(invoice.getInvoiceTime(), "yyyy-MM-dd HH:mm", "", 1));
		// row5 and row2 both end in onInvoiceClick through their listeners; new listeners on each
		// bind keep a recycled row tied to its current invoice.
		holder.row5.setOnClickListener(new InvoiceRowClickListener(this, invoice));
		holder.row2.setOnClickListener(new InvoiceBlockClickListener(this, invoice));
		holder.row3.setOnClickListener(new InvoiceNumberClickListener(this, invoice));
		holder.row4.setOnClickListener(new InvoiceClickListener(this, invoice));
		return convertView;

	}

	/**
	 * Called with the invoice of the tapped row by InvoiceRowClickListener and
	 * InvoiceBlockClickListener.
	 */
	public abstract void onInvoiceClick(Invoice invoice);

}
