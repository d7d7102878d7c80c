/*
 * Binds Ticket entries to truck rows inflated from item_searchts, and caches the child views in a
 * TruckViewHolder stored in the row tag. getView first makes six text views visible again, because
 * hide() may have cleared them for an earlier item. It then shows or hides each field from the
 * ticket: the number from getImageUrl, the load from getDiscount, the type name, the length from
 * getPrice and the title. The contact icon gets a TruckDialClickListener bound to the current
 * ticket, and the avatar loads only when a cover URL is present.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Ticket;

/**
 * 车源列表适配器
 * 
 */
public class TruckListAdapter extends BaseAdapter {
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	/**
	 * At most one decimal digit, with trailing zeros dropped, so a load of 10.0 shows as "10吨" and
	 * a length of 9.6 as "9.6米".
	 */
	DecimalFormat format = new DecimalFormat("#0.#");
	
	/**
	 * Package-visible so TruckDialClickListener can pass it to CommonUtil.callPhone.
	 */
	Context context;

	public TruckListAdapter(Context context, List items,
			ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Maps position p to list element p - 1.
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TruckViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TruckViewHolder(this);
			view = inflater.inflate(R.layout.item_searchts, null);

			viewHolder.name = (TextView) view.findViewById(R.id.txt_trucker_name);
			viewHolder.tel = (TextView) view.findViewById(R.id.txt_trucker_tel);
			viewHolder.number = (TextView) view
					.findViewById(R.id.txt_trucker_no);
			viewHolder.level = (TextView) view.findViewById(R.id.txt_level);
			viewHolder.weight = (TextView) view.findViewById(R.id.its_tv_lon);
			viewHolder.structure = (TextView) view
					.findViewById(R.id.its_tv_struct);
			viewHolder.length = (TextView) view.findViewById(R.id.its_tv_len);
			viewHolder.headPhoto = (ImageView) view
					.findViewById(R.id.iv_head_photo);
			viewHolder.contact = (ImageView) view
					.findViewById(R.id.iv_contact);
			viewHolder.message = (TextView) view.findViewById(R.id.txt_msg);

			viewHolder.state = (TextView) view.findViewById(R.id.txt_tk_stsate);
			view.setTag(viewHolder);
		} else {
			viewHolder = (TruckViewHolder) view.getTag();
		}

		// hide() sets GONE on these for some tickets, so a recycled row must have them made
		// visible before this ticket is bound.
		viewHolder.number.setVisibility(View.VISIBLE);
		viewHolder.name.setVisibility(View.VISIBLE);
		viewHolder.weight.setVisibility(View.VISIBLE);
		viewHolder.structure.setVisibility(View.VISIBLE);
		viewHolder.length.setVisibility(View.VISIBLE);
		viewHolder.message.setVisibility(View.VISIBLE);
		
		// The placeholder is restored so a recycled row does not keep the previous ticket's
		// avatar.
		viewHolder.headPhoto.setImageResource(R.drawable.avatar_default);

		Ticket truck = (Ticket) items.get(position);
		// A positive sort order shows the level view; zero or negative hides it.
		if(truck.getSortOrder()>0){
			viewHolder.level.setVisibility(View.VISIBLE);
			
		}else{
			hide(viewHolder.level);
		}
		
		// A non-empty getImageUrl fills the number view; otherwise both the number view and its
		// label are hidden.
		if (StringUtils2.isNotEmpty(truck.getImageUrl())) {
			viewHolder.number.setText(truck.getImageUrl());
		} else {
			hide(viewHolder.number);
			hide(viewHolder.message);
		}
		viewHolder.message.setText(context.getResources().getString(R.string.txtplateno));
		viewHolder.tel.setText(truck.getSubtitle());
		
		// 载重
		if(0.0!=truck.getDiscount()){
			viewHolder.weight.setText(format.format(truck.getDiscount())+"吨");
		}else{
			hide(viewHolder.weight);
		}
		// 结构
		if (StringUtils2.isNotEmpty(truck.getTypeName())) {
			viewHolder.structure.setText(truck.getTypeName());
		} else {
			hide(viewHolder.structure);
		}
		// 长度
		if(0.0!=truck.getPrice()){
			viewHolder.length.setText(format.format(truck.getPrice())+"米");
		}else{
			hide(viewHolder.length);
		}
		
		// The title is shown with two trailing spaces; when it is empty the name view is hidden
		// and the phone text is set again from the subtitle.
		if(StringUtils2.isNotEmpty(truck.getTitle())){
			viewHolder.name.setText(truck.getTitle()+"  ");
		}else{
			viewHolder.tel.setText(truck.getSubtitle());
			hide(viewHolder.name);
		}
		// A new listener per bind captures the current ticket, so a recycled row dials the right
		// number.
		viewHolder.contact
		.setOnClickListener(new TruckDialClickListener(this, truck));
		
		// The cover URL decides whether to load, but the image actually requested comes from
		// getPreviewUrl.
		if(truck.getCoverUrl()!=null && !truck.getCoverUrl().isEmpty()){
			imageLoader.displayImage(
					truck.getPreviewUrl(),
					viewHolder.headPhoto, displayOptions);
		}
		
		viewHolder.state.setText(truck.getRemark());
		return view;
	}
	
	private void hide(TextView textView) {
		textView.setVisibility(View.GONE);
	}

}
