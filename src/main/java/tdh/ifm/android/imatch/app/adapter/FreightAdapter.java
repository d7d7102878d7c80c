/*
 * Binds FreightSource orders to item_order_manage rows showing route, weight, volume, carrier
 * name, plate, freight charge, status, creation time, carrier avatar and a payment button. Views
 * are looked up once per inflated row and kept in a FreightHolder tag. The avatar loads through
 * the supplied ImageLoader with the given DisplayImageOptions. The payment button gets a
 * FreightPaymentClickListener, which opens the payment screen only for unpaid orders.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.FreightSource;

public class FreightAdapter extends BaseAdapter {

	/**
	 * Package-private so that FreightPaymentClickListener can start the payment activity from it.
	 */
	Context context;
	private LayoutInflater inflater;
	private List freights;
	private DisplayImageOptions displayOptions;

	/**
	 * A shared loader passed in by the caller. This adapter only requests images from it and does
	 * not configure it.
	 */
	private ImageLoader imageLoader;
	
	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	public FreightAdapter(Context context, List freights, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.context = context;
		this.freights = freights;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return freights != null ? freights.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : freights.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		FreightHolder holder;
		
		// A new row inflates the layout and caches every child view once. A recycled row takes its
		// holder from the tag.
		if (convertView == null) {
			holder = new FreightHolder(this);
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
			holder.timeIconView = (ImageView) convertView.findViewById(R.id.iv_time);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_fs_state);// 状态
			holder.levelView = (TextView) convertView.findViewById(R.id.txt_level);// 级别

			holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_time); // 运输产品发布时间
			// 支付相关
			holder.payButton = (Button) convertView.findViewById(R.id.btn_payment);

			convertView.setTag(holder);
		} else {
			holder = (FreightHolder) convertView.getTag();
		}

		// The default avatar is set before the asynchronous load. This stops a recycled row from
		// showing the previous order's photo until the new one arrives.
		holder.photoView.setImageResource(R.drawable.avatar_default);
		FreightSource item = (FreightSource) freights.get(position);
		
		holder.departView.setText(item.getDepartCountText());
		holder.targetView.setText(item.getTargetCountText());
		// Only a closed value of exactly "1" shows the time icon. Anything else, including null,
		// hides it.
		if ("1".equals(item.getClosed()))
			holder.timeIconView.setVisibility(View.VISIBLE);
		else
			holder.timeIconView.setVisibility(View.GONE);
		// Weight and volume are written when positive and cleared otherwise. Level is hidden when
		// there is no source and shown again otherwise.
		if (item.getWeight() > 0)
			holder.weightView.setText(item.getWeight() + "吨");
		else
			holder.weightView.setText("");
		if (item.getVolume() > 0)
			holder.volumeView.setText(item.getVolume() + "方");
		else
			holder.volumeView.setText("");
		if (item.getSourceCount() <= 0) {
			holder.levelView.setVisibility(View.GONE);
		} else {
			holder.levelView.setVisibility(View.VISIBLE);
		}
		
		if (item.getWeight() > 0 || item.getVolume() > 0) {

		} else {

		}
		imageLoader.displayImage(item.getHeadPortraitPreview(), holder.photoView, displayOptions);
		holder.driverNameView.setText(item.getCarrierName());
		holder.plateNumberView.setText(item.getPlateNo());
		// 运费  单位：分=>元
		holder.carriageView.setText(item.getFreight().longValue() / 100 + "元");
		holder.stateView.setText(item.getStatusText());
		// A missing creation time shows an empty string instead of being formatted.
		holder.timeView.setText(item.getCreateTime() == null ? "" : CommonUtil
				.formatDateOrUnlimited(item.getCreateTime().getTime(), "yyyy-MM-dd HH:mm", "",
						1));

		// 支付相关
		if (item.getShowPay() == 0) {
			// Only the values 0, 1 and 2 are handled. For any other value, the button keeps the
			// visibility and text it had when the row was last bound. The listener below is
			// attached in every state, but it acts only when showPay is 1, so a tap on a paid
			// order does nothing.
			holder.payButton.setVisibility(View.GONE);
		} else if (item.getShowPay() == 1) {
			// 待支付
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setText("支付");
		} else if (item.getShowPay() == 2) {
			// 已支付
			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setText("已支付");
		}
		// 点击事件
		holder.payButton.setOnClickListener(new FreightPaymentClickListener(this, item));

		return convertView;
	}

}
