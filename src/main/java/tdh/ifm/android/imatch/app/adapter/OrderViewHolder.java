/*
 * Holds the child views of one item_order row; OrderListAdapter.getView fills it once on inflation
 * and reads it back from the row's tag when recycling.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单列表
 * 
 *
 */
class OrderViewHolder {

	final OrderListAdapter adapter;
	TextView waybill;
	TextView name; 
	TextView depart; 
	TextView target; 
	TextView level; 
	TextView state; 
	TextView time; 
	ImageView avatar; 
	ImageView call; 

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

}
