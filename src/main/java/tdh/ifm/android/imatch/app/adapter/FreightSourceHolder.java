/*
 * Row view cache for FreightSourceAdapter: package-private view fields plus a final adapter
 * reference fixed at construction. The class has no behaviour of its own, and every view field
 * stays null until code outside it assigns one, so whatever fills a row must set each field it
 * later reads.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one freight source row for reuse.
 */
class FreightSourceHolder {

	final FreightSourceAdapter adapter;
	TextView departText;// 出发地
	TextView targetText;// 目的地
	TextView levelText;// 级别
	TextView weightText;
	TextView volumeText;
	TextView weightLabel;
	TextView volumeLabel;
	TextView typeText;
	TextView lengthThreeText;
	TextView lengthTwoText;
	TextView lengthOneText;
	TextView telText;
	TextView publishCountText;
	TextView timeText;
	TextView ratingText;
	TextView bidText;
	TextView deleteText;
	TextView itemTimeText;
	ImageView headImage;
	ImageView telImage;
	ImageView quoteImage;
	RelativeLayout detailLayout;
	LinearLayout bidLayout;
	LinearLayout itemLayout;
	FrameLayout frameLayout;

	FreightSourceHolder(FreightSourceAdapter adapter) {
		this.adapter = adapter;
	}

}
