/*
 * Abstract adapter for an order's status timeline. Each OrderStatusInfo row shows a coloured
 * point, a caption built from the order type and number, a time, up to four photos and a location
 * entry. Taps on photos, the location layout and the location button go through small listener
 * classes to the abstract on*Click methods. The running sum of row heights is kept in
 * PreferenceUtil under "height" and handed to onHeightMeasured when the last row is bound.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.entity.OrderStatusInfo;

public abstract class OrderStatusAdapter extends BaseAdapter {

	/**
	 * Package-private so that StatusImageClickListener can pass it to onImageClick.
	 */
	Context context;
	private LayoutInflater inflater;
	private List items;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	private int listHeight;

	DecimalFormat decimalFormat = new DecimalFormat("#0.#");

	public OrderStatusAdapter(Context context, List items, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		OrderStatusHolder holder;
		if (convertView == null) {
			holder = new OrderStatusHolder(this);
			convertView = inflater.inflate(R.layout.item_order_status, null);

			holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);// 异常信息
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);// 时间
			holder.locationButton = (Button) convertView.findViewById(R.id.btn_showlocation);// 查看车辆位置
			holder.image1View = (ImageView) convertView.findViewById(R.id.iv_img1);// 第一张照片
			holder.image2View = (ImageView) convertView.findViewById(R.id.iv_img2);// 第二张照片
			holder.image3View = (ImageView) convertView.findViewById(R.id.iv_img3);// 第三张照片
			holder.image4View = (ImageView) convertView.findViewById(R.id.iv_img4);// 第四张照片

			holder.pointView = (ImageView) convertView.findViewById(R.id.iv_point);// 状态点

			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_show_img);// 照片列表
			holder.locationLayout = (LinearLayout) convertView.findViewById(R.id.ll_show_location);// 查看位置

			convertView.setTag(holder);
		} else {
			holder = (OrderStatusHolder) convertView.getTag();
		}

		OrderStatusInfo item = (OrderStatusInfo) items.get(position);

		String commentText = "";
		// The first row gets the blue point and every other row gets grey. The red case below can
		// still override either.
		if (position == 0)
			holder.pointView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.bitmap_btn_blue_point));
		else
			holder.pointView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.bitmap_btn_grey_point));

		// For orderId "1", the type code is matched against the parallel ORDER_TYPE_CODES and
		// ORDER_TYPE_NAMES arrays. If nothing matches, the name stays empty and the caption
		// becomes "：" followed by the order number.
		if ("1".equals(item.getOrderId())) {
			// 查询是哪一种运单
			String displayName = "";
			String orderTypeCode = item.getOrderType();
			String[] orderTypeCodes = AppConstants.ORDER_TYPE_CODES;
			String[] orderTypeNames = AppConstants.ORDER_TYPE_NAMES;
			// The loop is bounded by the names array, so the codes array must be at least as long.
			for (int i = 0; i < orderTypeNames.length; i++) {
				if (orderTypeCodes[i].equals(orderTypeCode)) {
					displayName = orderTypeNames[i];
					break;
				}
			}
			commentText = displayName + "：" + item.getOrderNo();
			holder.commentView.setTextColor(context.getResources().getColor(R.color.black));
		}

		// This check runs after the block above. An ABN type or an orderId of "2" therefore
		// replaces any caption set there and turns both the text and the point red.
		if ("ABN".equals(item.getOrderType()) || "2".equals(item.getOrderId())) {
			commentText = "异常信息：" + item.getOrderNo();
			holder.commentView.setTextColor(context.getResources().getColor(R.color.red));
			holder.pointView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.bitmap_btn_red_point));
		}

		if (item.getPayStatus() != null) {
			item.getPayStatus().length();
		}

		// 显示运单信息~~~异常信息
		holder.commentView.setText(commentText);
		// createTime is read as epoch milliseconds and formatted down to seconds.
		SimpleDateFormat sfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		holder.timeView.setText(sfm.format(new Date(item.getCreateTime())));

		// An empty or null image list hides the whole photo strip.
		if (item.getItems() != null && item.getItems().size() > 0) {
			holder.imagesLayout.setVisibility(View.VISIBLE);
			final int size = item.getItems().size();
			// At most four images are shown. With more than four, the default branch shows the first
			// four.
			switch (size) {
			case 1:
				bindStatusImage(holder.image1View, 0, item);
				holder.image2View.setVisibility(View.GONE);
				holder.image3View.setVisibility(View.GONE);
				holder.image4View.setVisibility(View.GONE);
				break;
			case 2:
				bindStatusImage(holder.image1View, 0, item);
				bindStatusImage(holder.image2View, 1, item);
				holder.image3View.setVisibility(View.GONE);
				holder.image4View.setVisibility(View.GONE);
				break;
			case 3:
				bindStatusImage(holder.image1View, 0, item);
				bindStatusImage(holder.image2View, 1, item);
				bindStatusImage(holder.image3View, 2, item);
				holder.image4View.setVisibility(View.GONE);
				break;
			case 4:
				bindStatusImage(holder.image1View, 0, item);
				bindStatusImage(holder.image2View, 1, item);
				bindStatusImage(holder.image3View, 2, item);
				bindStatusImage(holder.image4View, 3, item);
				break;
			default:
				bindStatusImage(holder.image1View, 0, item);
				bindStatusImage(holder.image2View, 1, item);
				bindStatusImage(holder.image3View, 2, item);
				bindStatusImage(holder.image4View, 3, item);
				break;
			}
		} else {
			holder.imagesLayout.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind so that a recycled row reports its current item.
		holder.locationLayout.setOnClickListener(new StatusLayoutClickListener(this, item));
		holder.locationButton.setOnClickListener(new StatusButtonClickListener(this, item));

		// 获取listView的高度
		listHeight = PreferenceUtil.getInt("height", 0) + convertView.getMeasuredHeight();
		// Each bind adds this row's measured height to the total stored under "height". For rows
		// of 100, 120 and 90 pixels bound in order, rows 0 and 1 store 100 and 220. Row 2, the
		// last, reports 310 and resets the key to 0. The sum assumes that rows are bound in order
		// from the first, each once per pass.
		if (position == getCount() - 1) {
			onHeightMeasured(listHeight);
			PreferenceUtil.putInt("height", 0);
		} else {
			PreferenceUtil.putInt("height", listHeight);
		}

		return convertView;
	}

	/**
	 * Shows one photo view and binds its click to the photo's index in item.getItems(). It then
	 * loads the URL through the shared ImageLoader, skipping the load for a null or empty URL. The
	 * list entries must be Strings.
	 */
	private void bindStatusImage(ImageView imageView, int position, OrderStatusInfo item) {
		imageView.setVisibility(View.VISIBLE);

		imageView.setOnClickListener(new StatusImageClickListener(this, item, position));
		String url = (String) item.getItems().get(position);

		if (url != null && url.length() > 0)
			imageLoader.displayImage(url, imageView, displayOptions);

	}

	/**
	 * Receives the summed height of all rows once the last position is bound.
	 */
	public abstract void onHeightMeasured(int heightMeasured);

	/**
	 * Here, position is the photo's index within the status item, not the list row.
	 */
	public abstract void onImageClick(Context context, OrderStatusInfo item, int position);

	public abstract void onLayoutClick(OrderStatusInfo item);

	public abstract void onButtonClick(OrderStatusInfo item);

}
