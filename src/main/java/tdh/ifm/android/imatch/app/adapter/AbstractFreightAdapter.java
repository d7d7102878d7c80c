/*
 * Binds a list of ShipOrder entries to rows inflated from item_searchfs, and reuses recycled rows
 * through a FreightViewHolder kept in each row's tag. getView first makes four text views visible
 * again and restores the avatar placeholder. It then fills text, the avatar and click listeners
 * from the order at that position. The mode given to the constructor decides which bid, phone and
 * layout sections stay visible. Subclasses supply onItemClick and onDeleteClick, and the detail
 * and delete listeners call them with the row's order.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.ShipOrder;

/**
 * 货源列表适配器
 * 
 */
public abstract class AbstractFreightAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements getView casts to ShipOrder; a null list makes getCount report zero
	 * rows.
	 */
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	/**
	 * Layout mode fixed at construction; getView handles 2, 3 and 4 specially and treats any other
	 * value as the default layout.
	 */
	private int mode;
	
	/**
	 * Package-visible so FreightDialClickListener can pass it to CommonUtil.callPhone.
	 */
	Context context;

	public AbstractFreightAdapter(Context context, List items,
			ImageLoader imageLoader, DisplayImageOptions displayOptions,
			int mode) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.mode = mode;
		// The inflater is fetched once from the context's system service and reused for every new
		// row.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the element at the same index getView reads, with no offset.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id follows the position rather than the order.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		FreightViewHolder viewHolder = null;
		// With no recycled view, the row is inflated and each child is looked up once, then cached
		// in the holder stored as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new FreightViewHolder(this);
			view = inflater.inflate(R.layout.item_searchfs, null);

			viewHolder.departView = (TextView) view
					.findViewById(R.id.tv_depart);
			viewHolder.targetView = (TextView) view
					.findViewById(R.id.tv_target);
			viewHolder.levelView = (TextView) view.findViewById(R.id.txt_level);

			viewHolder.weightView = (TextView) view.findViewById(R.id.tv_weight);
			viewHolder.volumeView = (TextView) view.findViewById(R.id.tv_volume);
			viewHolder.weightLabel = (TextView) view.findViewById(R.id.t_weight);
			viewHolder.volumeLabel = (TextView) view.findViewById(R.id.t_volume);
			viewHolder.typeView = (TextView) view.findViewById(R.id.tv_type);

			viewHolder.lengthThreeView = (TextView) view
					.findViewById(R.id.tv_tklength_three);
			viewHolder.lengthTwoView = (TextView) view
					.findViewById(R.id.tv_tklength_two);
			viewHolder.lengthOneView = (TextView) view
					.findViewById(R.id.tv_tklength_one);
			viewHolder.telView = (TextView) view
					.findViewById(R.id.item_fs_telno);
			viewHolder.publishCountView = (TextView) view
					.findViewById(R.id.item_fs_publish_count);
			viewHolder.headPhotoView = (ImageView) view
					.findViewById(R.id.iv_head_photo);
			viewHolder.telButton = (ImageView) view
					.findViewById(R.id.iv_tel);
			viewHolder.timeView = (TextView) view
					.findViewById(R.id.item_fs_time);

			viewHolder.evalRateView = (TextView) view
					.findViewById(R.id.item_good_eval_rete);

			viewHolder.detailLayout = (RelativeLayout) view
					.findViewById(R.id.rl_fsdetail);
			viewHolder.bidView = (TextView) view
					.findViewById(R.id.item_fs_bid);
			viewHolder.bidLayout = (LinearLayout) view
					.findViewById(R.id.ll_item_bid);

			viewHolder.itemLayout = (LinearLayout) view
					.findViewById(R.id.ll_item_fs);
			viewHolder.frameLayout = (FrameLayout) view
					.findViewById(R.id.fl);
			viewHolder.deleteView = (TextView) view.findViewById(R.id.tv_del);
			viewHolder.quoteImage = (ImageView) view.findViewById(R.id.img_quote);
			viewHolder.itemTimeView = (TextView) view.findViewById(R.id.tv_item_time);
			view.setTag(viewHolder);
		} else {
			// A recycled row brings back the holder that was cached when it was first inflated.
			viewHolder = (FreightViewHolder) view.getTag();
		}

		// hide() may have set these to GONE for an earlier item shown in this recycled row, so
		// they are made visible again before binding.
		viewHolder.lengthTwoView.setVisibility(View.VISIBLE);
		viewHolder.lengthThreeView.setVisibility(View.VISIBLE);
		viewHolder.weightView.setVisibility(View.VISIBLE);
		viewHolder.levelView.setVisibility(View.VISIBLE);

		// Resetting to the placeholder stops a recycled row from keeping the previous order's
		// avatar when no image is requested below.
		viewHolder.headPhotoView.setImageResource(R.drawable.avatar_default);

		ShipOrder freight = (ShipOrder) items.get(position);

		// An order with quantity zero has its level view hidden.
		if(freight.getQuantity()==0){
			hide(viewHolder.levelView);
		}
		//出发地
		viewHolder.departView.setText(freight.getDepartCodeText());
		//目的地
		viewHolder.targetView.setText(freight.getTargetCodeText());
		//地址
		viewHolder.timeView.setText(freight.getAddress());

		// A weight of 12.5 shows as "12.5吨"; zero or negative shows "--". Volume follows the same
		// rule with "方".
		if (freight.getWeight() > 0) {
			viewHolder.weightView.setText(freight.getWeight() + "吨");
		} else {
			viewHolder.weightView.setText("--");
		}
		if (freight.getVolume() > 0) {
			viewHolder.volumeView.setText(freight.getVolume() + "方");
		} else {
			viewHolder.volumeView.setText("--");
		}

		if(!(freight.getWeight()>0)){
			freight.getVolume();
		}
		
		//货物类型
		String departName=freight.getDepartName();
		freight.getTargetName();
		// A non-empty depart name goes into typeView; a null or empty one shows the txt_lennolimit
		// string resource instead.
		if(departName!=null && departName.length()>0){
			viewHolder.typeView.setVisibility(View.VISIBLE);
			viewHolder.typeView.setText(departName);
		}else{
			viewHolder.typeView.setText(context.getResources().getString(R.string.txt_lennolimit));
		}
		
		viewHolder.publishCountView.setText(freight.getState()+"");
		//基础运费
		if(0.0!=freight.getFreight()){
			viewHolder.lengthOneView.setText(freight.getFreight()+"米");
		}else{
			viewHolder.lengthOneView.setText(context.getResources().getString(R.string.txt_lennolimit));
		}
		if(0.0 != freight.getCharge()){
			viewHolder.lengthTwoView.setText(freight.getCharge()+"米");
		}else{
			hide(viewHolder.lengthTwoView);
		}
		if(0.0 != freight.getInsurance()){
			viewHolder.lengthThreeView.setText(freight.getInsurance()+"米");
		}else{
			hide(viewHolder.lengthThreeView);
		}
		//备注
		StringUtils2.isNotEmpty(freight.getRemark());
		viewHolder.telView.setText(freight.getContact());
		// New listeners are created on every bind and each captures this row's order, so a
		// recycled row dispatches to its current item.
		viewHolder.detailLayout
				.setOnClickListener(new FreightDetailClickListener(this, freight));
		viewHolder.telButton
		.setOnClickListener(new FreightDialClickListener(this, freight));
		// 头像
		if (freight.getContactPhone() != null
				&& freight.getContactPhone().length() > 0) {
			imageLoader.displayImage(
					freight.getPreviewUrl(),
					viewHolder.headPhotoView, displayOptions);
		}
		viewHolder.evalRateView.setText(freight.getNote());
		// Mode 2 shows the bid in yuan and hides the item layout and phone button. Mode 3 does the
		// same but leaves the phone button as it was. Any other mode hides the bid layout and the
		// phone button, and mode 4 also hides the item and frame layouts.
		if (mode == 2) {
			viewHolder.bidView.setText(freight.getRoute() + "元");
			viewHolder.itemLayout.setVisibility(View.GONE);
			viewHolder.telButton.setVisibility(View.INVISIBLE);
		} else if (mode == 3) {
			viewHolder.bidView.setText(freight.getRoute() + "元");
			viewHolder.itemLayout.setVisibility(View.GONE);
		} else {
			viewHolder.bidLayout.setVisibility(View.GONE);
			viewHolder.telButton.setVisibility(View.INVISIBLE);
			if(mode == 4){
				viewHolder.itemLayout.setVisibility(View.GONE);
				viewHolder.frameLayout.setVisibility(View.GONE);
			}
		}
		
		// The batch id is formatted through CommonUtil.formatDateOrUnlimited with a
		// minute-precision pattern.
		viewHolder.itemTimeView.setText(CommonUtil.formatDateOrUnlimited(freight.getBatchId(), "yyyy-MM-dd HH:mm", "", 1));
		hide(viewHolder.itemTimeView);
		viewHolder.deleteView.setOnClickListener(new FreightDeleteClickListener(this, freight));

		
		// Both branches set visibility, so a recycled row never keeps the quote image from an
		// earlier order; only a positive count shows it.
		if(freight.getCount()>0){
			viewHolder.quoteImage.setVisibility(View.VISIBLE);
		}else{
			viewHolder.quoteImage.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	/**
	 * GONE removes the view from layout, so it takes no space in the row.
	 */
	private void hide(TextView textView) {
		textView.setVisibility(View.GONE);
	}
	
	/**
	 * Invoked by FreightDetailClickListener when the detail area of a row is tapped.
	 */
	public abstract void onItemClick(ShipOrder item);
	/**
	 * Invoked by FreightDeleteClickListener when a row's delete text is tapped.
	 */
	public abstract void onDeleteClick(ShipOrder item);

}
