/*
 * Binds ShipOrder objects to order rows with route, weight or volume, body structure, up to three
 * lengths, a date text, a type text and location and delete buttons, and passes location, delete
 * and row taps to subclasses through three abstract callbacks. getView reuses an FsViewHolder from
 * the view tag, first makes every optional view visible again, then hides the ones the current
 * order has no value for. The location button's original background is saved in its tag on
 * inflation so it can be restored after a red highlight.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

public abstract class FsAdapter extends BaseAdapter {
	/**
	 * Used by getView; the "#0.#" pattern drops a trailing zero and keeps at most one decimal, so
	 * 3.0 prints "3" and 2.56 prints "2.6".
	 */
	DecimalFormat format = new DecimalFormat("#0.#");
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	/**
	 * Called by the three click listeners this adapter attaches to each row: the location button,
	 * the delete button and the whole row.
	 */
	public abstract void onLocationClick(long orderId, double weight, double volume);
	public abstract void onDeleteClick(Long orderId);
	public abstract void onDetailClick(Long orderId);
	
	public FsAdapter (Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Same index as getView.
		return items.get(position);
	}
	
	/**
	 * Maps four two-letter structure codes to their display names, "PB" giving "平板"; any other
	 * code, null included, returns null and getView then hides the structure view.
	 */
	private String translateStructure(String structId) {
		String struct = null; 
		if("GL".equals(structId)) {
			struct = "高栏";
		}else if("DL".equals(structId)) {
			struct = "低栏";
		}else if("PB".equals(structId)) {
			struct = "平板";
		}else if("XS".equals(structId)) {
			struct = "厢式";
		}
		return struct;
	}
	
	private void hideView(TextView view) {
		view.setVisibility(View.GONE);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FsViewHolder holder = null;
		if (convertView == null) {
			holder = new FsViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_fs, null);
			holder.departText = (TextView) convertView.findViewById(R.id.tv_depart);// 货源商地址
			holder.targetText = (TextView) convertView.findViewById(R.id.tv_target);// 目的地址
			holder.weightText = (TextView) convertView.findViewById(R.id.tv_weight);// 货物的总重量或体积
			holder.lengthThreeText = (TextView) convertView.findViewById(R.id.tv_tklength_three);// 车厢长度3
			holder.lengthTwoText = (TextView) convertView.findViewById(R.id.tv_tklength_two);// 车厢长度2
			holder.lengthOneText = (TextView) convertView.findViewById(R.id.tv_tklength_one);// 车厢长度1
			holder.dateText = (TextView) convertView.findViewById(R.id.item_fs_date);// 日期
			holder.typeText = (TextView) convertView.findViewById(R.id.item_fs_type);// 类型
			holder.locationButton = (Button) convertView.findViewById(R.id.btn_fs_location);
			// The original background is stored in the button's tag here and put back when an
			// order's count is not positive.
			holder.locationButton.setTag(holder.locationButton.getBackground());
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_fs_del);
			holder.structText = (TextView) convertView.findViewById(R.id.tv_struct);
			holder.rowView = (Object) convertView.findViewById(R.id.rl_fslist);
			convertView.setTag(holder);
		} else {
			holder = (FsViewHolder) convertView.getTag();
		}
		
		//恢复初始状态
		holder.structText.setVisibility(View.VISIBLE);
		holder.lengthTwoText.setVisibility(View.VISIBLE);
		holder.lengthThreeText.setVisibility(View.VISIBLE);
		holder.weightText.setVisibility(View.VISIBLE);
		ShipOrder order = (ShipOrder) items.get(position);
		holder.departText.setText(order.getDepartCodeText());
		holder.targetText.setText(order.getTargetCodeText());
		// Weight wins over volume: weight 2.56 shows "2.6吨" whatever the volume; when neither is
		// positive the view is hidden.
		if(order.getWeight() > 0) {
			holder.weightText.setText(format.format(order.getWeight())+"吨");// 货物的总重量或体积
		}else if(order.getVolume() > 0){
			holder.weightText.setText(format.format(order.getVolume())+"方");// 货物的总重量或体积
		}else {
			this.hideView(holder.weightText);
		}
		
		// 车厢板型
		if(order.getDepartName() != null) {
			String struct = this.translateStructure(order.getDepartName());
			if(struct != null) {
				holder.structText.setText(struct);
			}else {
				holder.structText.setVisibility(View.GONE);
			}
		}else {
			holder.structText.setVisibility(View.GONE);
		}
		holder.typeText.setText(order.getShippingNote());
		
		// The first length always shows, falling back to the txt_lennolimit text when the freight
		// value is 0.0; the second and third hide when their values are 0.0.
		if(0.0 != order.getFreight()) {
			holder.lengthOneText.setText(format.format(order.getFreight())+"米");
		}else {
			holder.lengthOneText.setText(context.getResources().getString(R.string.txt_lennolimit));
		}
        if(0.0 != order.getCharge()){
        	holder.lengthTwoText.setText(format.format(order.getCharge())+"米");
        }else {
        	this.hideView(holder.lengthTwoText);
		}
		if(0.0 != order.getInsurance()){
			holder.lengthThreeText.setText(format.format(order.getInsurance())+"米");
		}else {
		    this.hideView(holder.lengthThreeText);
		}
		
		holder.dateText.setText(order.getAddress());
		// New listeners on each bind keep a recycled row from acting on the order it showed
		// before.
		holder.locationButton.setOnClickListener(new LocationClickListener(this, order));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, order));
		((View) holder.rowView).setOnClickListener(new FsItemClickListener(this, order));
		
		// The red background marks a positive count; otherwise the original background is restored.
		if(order.getCount() > 0) {
			holder.locationButton.setBackgroundResource(R.color.red);
		}else {
			holder.locationButton.setBackgroundDrawable((Drawable) holder.locationButton.getTag());
		}
		
		return convertView;
	}
	
}
