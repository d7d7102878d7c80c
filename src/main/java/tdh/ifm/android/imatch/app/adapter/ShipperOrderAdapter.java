/*
 * Shows a shipper's orders, each held in a UserProfile, and delegates submit, open and delete
 * actions to subclasses. getView inflates item_myorder_byshipper for new rows and caches its views
 * in a ShipperOrderHolder tag. It attaches three listeners bound to the current entity. It then
 * maps the status code to a label and decides whether the submit button shows. Route, order
 * number, amount and time come from UserProfile getters.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.UserProfile;

public abstract class ShipperOrderAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	DecimalFormat format = new DecimalFormat("#0.#");

	public ShipperOrderAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Position p maps to element p - 1, so getItem(1) returns the first entity.
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShipperOrderHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled row takes its holder
		// from the tag.
		if (convertView == null) {
			holder = new ShipperOrderHolder();
			convertView = this.inflater.inflate(R.layout.item_myorder_byshipper,
					null);
			holder.routeNameView = (TextView) convertView
					.findViewById(R.id.tv_line_price_route_name);
			holder.orderNoView = (TextView) convertView
					.findViewById(R.id.tv_item_order_no);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_item_order_state);
			holder.freightView = (TextView) convertView
					.findViewById(R.id.tv_item_order_freight);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_time);
			holder.submitButton = (Button) convertView
					.findViewById(R.id.tv_item_order_submint);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_item_order);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.tv_del);
			convertView.setTag(holder);
		} else {
			holder = (ShipperOrderHolder) convertView.getTag();
		}
		// Items must be UserProfile instances. New listeners are bound on every call, so a
		// recycled row acts on its current entity.
		UserProfile entity = (UserProfile) items.get(position);
		holder.layout.setOnClickListener(new ShipperItemClickListener(this,entity));
		holder.submitButton.setOnClickListener(new ShipperSubmitClickListener(this,entity));
		holder.deleteView.setOnClickListener(new ShipperDeleteClickListener(this,entity));
		
		// The status code is read from getStreet(). Only "E" shows the submit button; every other
		// branch, including unknown codes, sets it to GONE, which clears visibility left by a
		// previous item.
		String orderStatus = entity.getStreet();
		String orderStatusText = "";
		if ("E".equals(orderStatus)) {
			orderStatusText = "已保存";
			holder.submitButton.setVisibility(View.VISIBLE);
		} else if ("T".equals(orderStatus)) {
			orderStatusText = "已提交";
			holder.submitButton.setVisibility(View.GONE);
		} else if ("N".equals(orderStatus)) {
			orderStatusText = "未受理";
			holder.submitButton.setVisibility(View.GONE);
		} else if ("S".equals(orderStatus)) {
			orderStatusText = "已受理";
			holder.submitButton.setVisibility(View.GONE);
		} else if ("C".equals(orderStatus)) {
			orderStatusText = "已完成";
			holder.submitButton.setVisibility(View.GONE);
		} else if ("R".equals(orderStatus)) {
			orderStatusText = "已撤销";
			holder.submitButton.setVisibility(View.GONE);
		} else {
			orderStatusText = "状态未知";
			holder.submitButton.setVisibility(View.GONE);
		}
		holder.routeNameView.setText(entity.getNickname());
		// String.valueOf turns a null email into the text "null".
		holder.orderNoView.setText(new StringBuilder(String.valueOf(entity.getEmail())).toString());
		holder.stateView.setText(orderStatusText);
		// The balance is shown with the 元 suffix appended.
		holder.freightView.setText(entity.getBalance() + "元");
		String time = entity.getAvatar();
		// Keeps characters 2 through 18 (17 characters) of the avatar string. A null value or a
		// string shorter than 19 characters throws, the exception is swallowed, and the value is
		// shown unchanged.
		try{
			time = time.substring(2, 19);
		}catch(Exception e){}
		holder.timeView.setText(time);
		// Setting the row VISIBLE on every bind makes a reused row show even if it was hidden
		// elsewhere.
		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}

	/**
	 * Subclasses receive the row's entity from the submit button, the row layout and the delete
	 * view, in that order.
	 */
	public abstract void onSubmit(UserProfile user);
	public abstract void onItemClick(UserProfile user);
	
	public abstract void onDelete(UserProfile user);

}
