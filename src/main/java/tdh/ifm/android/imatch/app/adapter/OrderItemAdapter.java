/*
 * Binds Waybill records to the same item_order_manage layout that FreightAdapter uses, caching
 * views in an OrderItemHolder tag. Route endpoints are numeric region codes, which CityProvider
 * turns into names. A status code is mapped to a Chinese label by a chain of string comparisons.
 * Several holder views show Waybill fields other than the ones their names suggest, so the
 * on-screen labels come from the prefixes written here.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.common.util.CityProvider;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.Waybill;

public class OrderItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The Waybill list. A null list counts as empty.
	 */
	private List items;
	
	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	public OrderItemAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		OrderItemHolder holder;
		
		if (convertView == null) {
			holder = new OrderItemHolder(this);
			convertView = inflater.inflate(R.layout.item_order_manage, null);

			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_fsdetail);// 详情框
			holder.departView = (TextView) convertView.findViewById(R.id.tv_depart);// 出发地
			holder.targetView = (TextView) convertView.findViewById(R.id.tv_target);// 目的地
			holder.weightView = (TextView) convertView.findViewById(R.id.tv_weight);// 重量
			holder.volumeView = (TextView) convertView.findViewById(R.id.tv_volume);// 体积

			holder.driverNameView = (TextView) convertView.findViewById(R.id.tv_driver_name);// 车主
			holder.plateNumberView = (TextView) convertView.findViewById(R.id.tv_plate_number);// 车牌号
			holder.carriageView = (TextView) convertView.findViewById(R.id.tv_carriage);// 车费
			holder.photoView = (ImageView) convertView.findViewById(R.id.img_head_photo);// 车主头像
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_fs_state);// 状态

			holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time); // 运输产品发布时间

			convertView.setTag(holder);
		} else {
			holder = (OrderItemHolder) convertView.getTag();
		}

		// The default avatar is set on every bind. No image is loaded for waybills, so every row
		// shows it.
		holder.photoView.setImageResource(R.drawable.avatar_default);
		Waybill item = (Waybill) items.get(position);
		
		// Address and receiver hold numeric codes as strings. A null value is replaced by "0"
		// before parsing, and a value such as "1001" parses to 1001, which is then passed to
		// CityProvider.getFullName.
		holder.departView.setText(CityProvider.getFullName(Integer
				.parseInt(item.getAddress() == null ? "0" : item.getAddress())));
		holder.targetView.setText(CityProvider.getFullName(Integer
				.parseInt(item.getReceiver() == null ? "0" : item.getReceiver())));
		// The name line shows the plate number field, and the count line shows the remark field.
		holder.driverNameView.setText("名称：" + item.getPlateNo());
		holder.plateNumberView.setText("件数：" + item.getRemark());
		// Unlike FreightAdapter, weight and volume are always written with their units, even when
		// zero.
		holder.weightView.setText(item.getWeight() + "公斤");
		holder.volumeView.setText(item.getVolume() + "方");
		// The freight value is shown as stored, without the division by 100 that FreightAdapter
		// applies.
		holder.carriageView.setText(item.getFreight()
				+ "元");
		// The status code is read from the cargo name field. Each comparison puts the literal
		// first, so a null code matches nothing and keeps the 未知状态 default, as does any code not
		// listed.
		String status = item.getCargoName();
		String displayStatus = "未知状态";
		if ("WTJ".equals(status)) {
			displayStatus = "未提交";
		} else if ("YTJ".equals(status)) {
			displayStatus = "已提交";
		} else if ("DZY".equals(status)) {
			displayStatus = "转运单";
		} else if ("YSL".equals(status)) {
			displayStatus = "已受理";
		} else if ("WSL".equals(status)) {
			displayStatus = "未受理";
		} else if ("YTH".equals(status)) {
			displayStatus = "已退回";
		} else if ("YCX".equals(status)) {
			displayStatus = "已撤销";
		} else if ("YZF".equals(status)) {
			displayStatus = "已作废";
		} else if ("THZ".equals(status)) {
			displayStatus = "提货中";
		} else if ("QXTH".equals(status)) {
			displayStatus = "取消提货";
		} else if ("JHTH".equals(status)) {
			displayStatus = "计划提货";
		} else if ("THCG".equals(status)) {
			displayStatus = "提货成功";
		} else if ("THSB".equals(status)) {
			displayStatus = "提货失败";
		} else if ("GQTH".equals(status)) {
			displayStatus = "改期提货";
		}
		holder.stateView.setText(displayStatus);
		// The timestamp goes to the same formatter and pattern that FreightAdapter uses.
		holder.timeView.setText(CommonUtil
				.formatDateOrUnlimited(item.getTimestamp(), "yyyy-MM-dd HH:mm", "", 1));

		return convertView;
	}

}
