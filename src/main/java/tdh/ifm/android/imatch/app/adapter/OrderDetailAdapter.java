/*
 * Displays waybills as order rows and leaves the handling of taps to subclasses through
 * onLocationClick and onItemClick. getView inflates item_order_detail for new rows and caches its
 * views in an OrderDetailHolder tag. It turns the waybill's status and payment codes into Chinese
 * labels. It then attaches new click listeners carrying the row's position, its waybill and a type
 * value. The extra string given to the constructor goes unchanged to every location callback.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Waybill;

public abstract class OrderDetailAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	/**
	 * Package-visible so OrderDetailLocationClickListener can read it when it forwards a location
	 * click.
	 */
	String extra;

	public OrderDetailAdapter(Context context, List items, String extra) {
		this.context = context;
		this.items = items;
		this.extra = extra;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderDetailHolder holder;
		if (convertView == null) {
			holder = new OrderDetailHolder();
			convertView = this.inflater.inflate(R.layout.item_order_detail, null);
			holder.waybillNoView = (TextView) convertView
					.findViewById(R.id.tv_item_order_waybill_no);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_item_order_state);
			holder.freightView = (TextView) convertView
					.findViewById(R.id.tv_item_order_freight);
			holder.paymentTypeView = (TextView) convertView
					.findViewById(R.id.tv_item_order_payment_type);
			holder.cargoNameView = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_name);
			holder.cargoNumberView = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_number);
			holder.cargoWeightView = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_weight);
			holder.cargoVolumeView = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_volume);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_order_name);
			holder.telView = (TextView) convertView
					.findViewById(R.id.tv_item_order_tel);
			holder.locationButton = (Button) convertView.findViewById(R.id.btn_location);
			holder.container = convertView.findViewById(R.id.ll_item_order_container);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderDetailHolder) convertView.getTag();
		}
		// Items must be Waybill instances, or the cast throws.
		Waybill waybill = (Waybill) this.items.get(position);
		holder.waybillNoView.setText(waybill.getOrderNo());
		
		// The status code is read from getCargoName(). The codes N, A, R, D, V and S map to
		// labels; anything else, including null, maps to the unknown-status text.
		String orderStatus = waybill.getCargoName();
		String orderStatusText = "";
		// Type passed to onItemClick: 2 for a new ("N") order and 3 for every other status.
		int t = 3;
		if ("N".equals(orderStatus)) {
			orderStatusText = "新开单";
			t=2;
		} else if ("A".equals(orderStatus)) {
			orderStatusText = "已受理";
		} else if ("R".equals(orderStatus)) {
			orderStatusText = "已拒绝";
		} else if ("D".equals(orderStatus)) {
			orderStatusText = "已发车";
		} else if ("V".equals(orderStatus)) {
			orderStatusText = "已到达";
		} else if ("S".equals(orderStatus)) {
			orderStatusText = "已签收";
		} else {
			orderStatusText = "未知状态";
		}
		// Payment codes 1, 2 and 3 are replaced by labels; any other value, including null, is
		// displayed unchanged.
		String payType = waybill.getCargoType();
		if("1".equals(payType)){
			payType = "现付";
		}else if("2".equals(payType)){
			payType = "到付";
		}else if("3".equals(payType)){
			payType = "回单付";
		}
		holder.stateView.setText(orderStatusText);
		holder.freightView.setText(waybill.getFreight() + "元");
		holder.paymentTypeView.setText(payType);
		holder.cargoNameView.setText(waybill.getPlateNo());
		holder.cargoNumberView.setText(waybill.getRemark());
		holder.cargoWeightView.setText(waybill.getWeight()+ "千克");
		holder.cargoVolumeView.setText(waybill.getVolume() + "方");
		holder.nameView.setText(waybill.getDriverName());
		holder.telView.setText(waybill.getDriverPhone());
		
		// Listeners are created on every bind, because a recycled row must report its current
		// waybill and position, not those of the item it showed before.
		holder.locationButton.setOnClickListener(new OrderDetailLocationClickListener(this,waybill));
		holder.container.setOnClickListener(new DetailClickListener(this,position,t));
		// The location button is set to GONE on every bind, after its listener has been attached.
		holder.locationButton.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		// Position p maps to element p - 1, so getItem(1) returns the first waybill.
		return this.items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Receives the tapped waybill's order number and the adapter's extra string.
	 */
	public abstract void onLocationClick(String waybillNo, String extra);
	/**
	 * Receives the row position and the type computed in getView, which is 2 or 3.
	 */
	public abstract void onItemClick(int position, int type);

}
