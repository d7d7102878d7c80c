/*
 * Renders Bill entries into item_bill rows: a day and time cut out of the trade time string, an
 * amount signed by direction, and a title and status chosen by trade type. Rows are reused through
 * a BillHolder kept as the view tag, and the context is used for the status colours.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Bill;

public abstract class BillAdapter extends BaseAdapter {

	private List items;
	private LayoutInflater inflater;
	private Context context;

	public BillAdapter(Context context, List items) {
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

	@Override
	public Object getItem(int position) {
		// Position 0 yields null; other positions map to index position - 1.
		if (position==0) return null;
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillHolder holder = null;
		if (convertView == null) {
			holder = new BillHolder(this);
			convertView = inflater.inflate(R.layout.item_bill, null);
			holder.dayView = (TextView) convertView.findViewById(R.id.tv_day);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (BillHolder) convertView.getTag();
		}

		Bill bill = (Bill) items.get(position);
		
		
		// For a string laid out as yyyy-MM-dd HH:mm..., characters 5 to 9 are MM-dd and 11 to 15
		// are HH:mm. A string shorter than 16 characters throws StringIndexOutOfBoundsException,
		// which is caught here, possibly after the day is already set. An empty time leaves both
		// views as the reused row had them.
		try {
			if(!TextUtils.isEmpty(bill.getTradeTime())){
				holder.dayView.setText(bill.getTradeTime().substring(5, 10));
				holder.timeView.setText(bill.getTradeTime().substring(11, 16));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A getInOut() of 1 prefixes the freight with +, and every other value, 0 included,
		// prefixes -.
		if (bill.getInOut() == 1) {
			holder.amountView.setText("+" + bill.getTradeFreight());
		} else {
			holder.amountView.setText("-" + bill.getTradeFreight());
		}

		// Type 1 is titled as an online top-up with a blank status. Type 2 is titled as an online
		// withdrawal, whose status 001 shows processing in green and 002 a failed withdrawal in
		// red. Type 3 takes the order number as its title. An empty or other type changes neither
		// view.
		if (!TextUtils.isEmpty(bill.getTradeType())) {
			if (bill.getTradeType().equals("1")) {
				holder.titleView.setText("在线充值");
				holder.statusView.setText("");
			} else if (bill.getTradeType().equals("2")) {
				holder.titleView.setText("在线提现");
				if (bill.getStatus() != null) {
					if ("001".equals( bill.getStatus() )) {
						holder.statusView.setText("处理中");
						holder.statusView.setTextColor(context.getResources().getColor(R.color.order_green));
					}else if("002".equals( bill.getStatus())){
						holder.statusView.setText("提现失败");
						holder.statusView.setTextColor(context.getResources().getColor(R.color.red));
					}else{
						holder.statusView.setText("");
					}
				}else{
					holder.statusView.setText("");
				}
			} else if (bill.getTradeType().equals("3")) {
				if (!TextUtils.isEmpty(bill.getOrderNo())) {
					holder.titleView.setText(bill.getOrderNo());
				}
				holder.statusView.setText("");
			}
		}
		
		return convertView;
	}
}
