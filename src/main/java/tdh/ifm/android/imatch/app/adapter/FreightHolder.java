package tdh.ifm.android.imatch.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one freight row so getView skips repeated findViewById calls on recycled
 * views.
 */
class FreightHolder {

	TextView departView;// 出发地
	TextView targetView;// 到达
	TextView weightView;// 货物重量
	TextView volumeView;// 货物体积
	TextView driverNameView;// 车主
	TextView plateNumberView;// 车牌号
	TextView carriageView;// 车费
	TextView stateView;// 状态
	TextView levelView;// 级别
	TextView timeView;// 发布时间
	ImageView photoView;// 车主头像
	ImageView timeIconView;
	Button payButton;// 支付
	RelativeLayout rootLayout;// 详情框

	/**
	 * Fixed at construction. Every view field starts null and must be filled from the row layout
	 * before the adapter reads it.
	 */
	final FreightAdapter adapter;

	FreightHolder(FreightAdapter adapter) {
		this.adapter = adapter;
	}

}
