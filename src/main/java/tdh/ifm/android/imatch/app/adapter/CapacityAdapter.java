/*
 * Binds a list of OrderDetail records to capacity rows inflated from item_transport_capacity,
 * reusing each row's CapacityHolder through the view tag. getView fills a route label, a carriage
 * type translated through the parallel capacityCodes and capacityLabels arrays, a short date, and
 * up to two price lines taken from the order's PriceDetail items. Each bind attaches a new
 * CapacityClickListener to the row container, which calls back into the abstract onItemClick, so a
 * subclass decides what a tap does.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.OrderDetail;
import tdh.ifm.android.imatch.app.entity.PriceDetail;

public abstract class CapacityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Raw list of OrderDetail objects; when it is null, getCount reports zero rows.
	 */
	private List items;
	private Context context;
	/**
	 * labels[i] is the display text for codes[i]; the lookup in getView depends on both arrays
	 * listing entries in the same order.
	 */
	private String[] labels = AppConstants.capacityLabels;
	private String[] codes = AppConstants.capacityCodes;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
	
	public CapacityAdapter(Context context,List items) {
		
		this.context = context;
		this.items = items;	
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public abstract void onItemClick(OrderDetail order);
	
	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}
	@Override
	public Object getItem(int position) {
		return items.get(position-1);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	

	/**
	 * Maps a price remark to its unit string resource: "W" and "V" pick the two calculate-type
	 * strings, and any other value or null gives an empty suffix, so the price type reads just 元/.
	 */
	private String calcTypeText(String remark){
		if ("W".equals(remark)){
			return context.getString(R.string.txt_calculate_type_w);
		}else if("V".equals(remark)){
			return context.getString(R.string.txt_calculate_type_v);
		}
		return "";
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CapacityHolder holder;
		// A fresh row is inflated only when no recycled view is offered; its child views are
		// looked up once and cached in the holder stored as the tag.
		if (null == convertView) {
			holder = new CapacityHolder(this);
			convertView = inflater.inflate(R.layout.item_transport_capacity, null);
			
			holder.orderContainer = (LinearLayout) convertView
					.findViewById(R.id.ll_item_order_container);
			holder.routeNameText = (TextView) convertView
					.findViewById(R.id.tv_line_price_route_name);
			holder.carriageTypeText = (TextView) convertView
					.findViewById(R.id.tv_carriage_type);
			holder.periodText = (TextView) convertView
					.findViewById(R.id.tv_item_period);
			
			holder.cargoTypeText1 = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_type1);
			holder.cargoPriceText1 = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_price1);
			holder.priceTypeText1 = (TextView) convertView
					.findViewById(R.id.tv_item_order_price_type1);
			
			holder.cargoTypeText2 = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_type2);
			holder.cargoPriceText2 = (TextView) convertView
					.findViewById(R.id.tv_item_order_cargo_price2);
			holder.priceTypeText2 = (TextView) convertView
					.findViewById(R.id.tv_item_order_price_type2);
			
			holder.firstPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll1);
			holder.secondPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll2);
			
			convertView.setTag(holder);
		} else {
			holder = (CapacityHolder) convertView.getTag();
		}
		
		OrderDetail order = (OrderDetail) items.get(position);
		holder.routeNameText.setText(order.getStatusLabel());
		// The raw code is shown first so it stays visible when no entry in codes matches; the loop
		// replaces it with the label of the first matching code.
		holder.carriageTypeText.setText(order.getZipCode());
		for (int i=0;i<this.labels.length;i++){
			// A null code skips every comparison, leaving the carriage text set to null.
			if (order.getZipCode()==null)continue;
			if (order.getZipCode().equals(this.codes[i])){
				holder.carriageTypeText.setText(this.labels[i]);
				break;
			}
		}
		try{
			String dtupdatedAt = order.getUpdatedAt();		
			// Characters 2 to 10 of a timestamp shaped yyyy-MM-dd... give its yy-MM-dd part; a
			// null or shorter value throws, is logged, and leaves the text as it was.
			holder.periodText.setText(dtupdatedAt.substring(2,10));
			
		}catch(Exception e){
			AppLogger.error(e.toString());
		}
		List details = order.getItems();
		if (details!=null){
			// Two or more details fill both price lines from the first two entries; any further
			// entries are ignored.
			if (details.size() > 1) {
				
				holder.cargoTypeText1.setText(((PriceDetail)details.get(0)).getNote()+":");
				holder.cargoPriceText1.setText(((PriceDetail)details.get(0)).getFinalPrice()+"");
				holder.priceTypeText1.setText("元/"+calcTypeText(((PriceDetail)details.get(0)).getRemark()));
				
				holder.cargoTypeText2.setText(((PriceDetail)details.get(1)).getNote()+":");
				holder.cargoPriceText2.setText(((PriceDetail)details.get(1)).getFinalPrice()+"");
				holder.priceTypeText2.setText("元/"+calcTypeText(((PriceDetail)details.get(1)).getRemark()));
				holder.firstPriceLayout.setVisibility(View.VISIBLE);
				holder.secondPriceLayout.setVisibility(View.VISIBLE);
				
			} else if (details.size() > 0) {
				// With one detail only the first line is filled; INVISIBLE hides the second line
				// but keeps its space in the layout.
				holder.cargoTypeText1.setText(((PriceDetail)details.get(0)).getNote()+":");
				holder.cargoPriceText1.setText(((PriceDetail)details.get(0)).getFinalPrice()+"");
				holder.priceTypeText1.setText("元/"+calcTypeText(((PriceDetail)details.get(0)).getRemark()));
				
				holder.secondPriceLayout.setVisibility(View.INVISIBLE);
			} else {				
				// With an empty detail list the two lines show the order's city and expireAt
				// values as the start price and full-load price.
				holder.cargoTypeText1.setText("起运价:");
				holder.cargoPriceText1.setText(order.getCity());
				holder.priceTypeText1.setText("元");
				
				holder.cargoTypeText2.setText("整车价:");
				holder.cargoPriceText2.setText(order.getExpireAt());
				holder.priceTypeText2.setText("元");
				holder.secondPriceLayout.setVisibility(View.VISIBLE);
			}

		}
		
		
		// A new listener is made on every bind so a recycled row reports the order it currently
		// shows.
		holder.orderContainer.setOnClickListener(new CapacityClickListener(this,order));
				
		return convertView;
	}

}
