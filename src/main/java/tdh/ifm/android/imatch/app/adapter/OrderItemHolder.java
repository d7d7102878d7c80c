/*
 * Caches the child views of one OrderItemAdapter row. getView fills it once when the row is
 * inflated and reads it back from the view tag on every later bind.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderItemHolder {

	TextView departView;// 出发地
	TextView targetView;// 到达
	TextView weightView;// 货物重量
	TextView volumeView;// 货物体积
	TextView driverNameView;// 司机名字
	TextView plateNumberView;// 车牌号
	TextView carriageView;// 运输费用
	TextView stateView;// 订单状态
	TextView timeView;// 运单创建时间
	ImageView photoView;// 司机头像
	RelativeLayout rootLayout;// 整个布局

	final OrderItemAdapter adapter;

	OrderItemHolder(OrderItemAdapter adapter) {
		this.adapter = adapter;
	}

}
