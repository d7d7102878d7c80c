package tdh.ifm.android.imatch.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the child views of one item_searchts row; TruckListAdapter fills it on inflation, stores
 * it in the row tag and reads it back when the row is recycled.
 */
class TruckViewHolder {
	final TruckListAdapter adapter;
	TextView number;// 编号
	TextView level;// 等级
	TextView name;// 姓名
	TextView weight;
	TextView structure;
	TextView length;
	TextView state;
	ImageView headPhoto;// 头像
	ImageView contact;// 电话
	TextView message;// 车号提示

	TextView tel;// 电话

	TruckViewHolder(TruckListAdapter adapter) {
		this.adapter = adapter;
	}

}
