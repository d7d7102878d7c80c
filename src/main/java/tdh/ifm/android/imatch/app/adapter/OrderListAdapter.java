/*
 * Binds FreightSource entries to rows inflated from item_order, and caches the child views in an
 * OrderViewHolder kept in each row's tag. getView restores the avatar placeholder and sets the
 * level view's visibility. It loads the head portrait only when one is given, then fills the
 * dispatch number, depart and target texts, the state text and the formatted publish time. The
 * call button is hidden on every row.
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

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.FreightSource;

/**
 * 订单运输单适配器
 * 
 *
 */
public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private LayoutInflater inflater;
	/**
	 * Pattern "#0.#" keeps at least one integer digit and at most one decimal digit, so 3.0
	 * formats as "3" and 0.5 as "0.5".
	 */
	DecimalFormat format = new DecimalFormat("#0.#");

	public OrderListAdapter(Context context, List items,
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
		// A null list yields zero rows instead of an exception.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Position zero maps to null, and any other position p maps to list element p - 1.
		if(position == 0){
			return null;
		}
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		OrderViewHolder viewHolder;
		// A row is inflated and its children are looked up only when no recycled view is offered;
		// otherwise the cached holder is read from the tag.
		if (convertView == null) {
			viewHolder = new OrderViewHolder(this);
			view = inflater.inflate(R.layout.item_order, null);
			viewHolder.name = (TextView) view.findViewById(R.id.item_fs_name);
			viewHolder.depart = (TextView) view.findViewById(R.id.tv_depart);
			viewHolder.target = (TextView) view.findViewById(R.id.tv_target);
			viewHolder.state = (TextView) view.findViewById(R.id.item_fs_state);
			viewHolder.waybill = (TextView) view.findViewById(R.id.tv_waybill);
			viewHolder.call = (ImageView) view.findViewById(R.id.act_call);
			viewHolder.avatar = (ImageView) view.findViewById(R.id.image_avatar);
			viewHolder.level = (TextView) view.findViewById(R.id.txt_level);
			viewHolder.time = (TextView) view.findViewById(R.id.tv_item_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) view.getTag();
		}

		// The placeholder is restored first, so a recycled row without a portrait does not show
		// the previous item's avatar.
		viewHolder.avatar.setImageResource(R.drawable.avatar_default);

		FreightSource item = (FreightSource) items.get(position);
		
		//货源数量 =0 隐藏
		if("0".equals(item.getSourceCount()+"")){
			viewHolder.level.setVisibility(View.GONE);
		}else{
			viewHolder.level.setVisibility(View.VISIBLE);
		}
		// The image is requested only for a non-null, non-empty portrait URL.
		if (null != item.getHeadPortrait()
				&& item.getHeadPortrait().length() > 0) {
			imageLoader.displayImage(
					item.getHeadPortrait(), viewHolder.avatar, displayOptions);
		}
		viewHolder.waybill.setText(item.getDispatchNo() + "");
		// The call button is hidden on each bind, whatever the item.
		viewHolder.call.setVisibility(View.GONE);
		viewHolder.depart.setText(item.getDepartCountText());
		viewHolder.target.setText(item.getTargetCountText());
		
		viewHolder.state.setText(item.getStateText());
		viewHolder.time.setText(CommonUtil.formatDateOrUnlimited(
				item.getPublishTime(), "yyyy-MM-dd HH:mm", "", 1));

		return view;
	}

}
