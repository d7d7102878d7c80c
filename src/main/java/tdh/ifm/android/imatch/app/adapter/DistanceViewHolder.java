package tdh.ifm.android.imatch.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the label, count and clickable container views of one distance row, looked up once when
 * the row is inflated.
 */
class DistanceViewHolder {
	final DistanceAdapter adapter;
	TextView awayText; // 距离
	TextView countText; // 数量
	LinearLayout container;
	
	DistanceViewHolder (DistanceAdapter adapter) {
		this.adapter = adapter;
	}

}
