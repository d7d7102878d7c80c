/*
 * Holds the same kinds of row views as FreightSourceHolder but is tied to AbstractFreightAdapter,
 * so one holder type serves any adapter of that type. The adapter reference is final and set once;
 * the view fields are plain slots, null until code outside this class assigns them.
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
class FreightViewHolder {

	final AbstractFreightAdapter adapter;
	TextView departView;// 出发地
	TextView targetView;// 目的地
	TextView levelView;// 级别
	TextView weightView;
	TextView volumeView;
	TextView weightLabel;
	TextView volumeLabel;
	TextView typeView;
	TextView lengthThreeView;
	TextView lengthTwoView;
	TextView lengthOneView;
	TextView telView;
	TextView publishCountView;
	TextView timeView;
	TextView evalRateView;
	TextView bidView;
	TextView deleteView;
	TextView itemTimeView;
	ImageView headPhotoView;
	ImageView telButton;
	ImageView quoteImage;
	RelativeLayout detailLayout;
	LinearLayout bidLayout;
	LinearLayout itemLayout;
	FrameLayout frameLayout;

	FreightViewHolder(AbstractFreightAdapter adapter) {
		this.adapter = adapter;
	}

}
