/*
 * Banner click handler for the main activity's ad pager.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

import tdh.ifm.android.imatch.app.ad.AdItem;
import tdh.ifm.android.imatch.app.ad.OnBannerClickListener;

class MainItemClickListener implements OnBannerClickListener {
	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;

	@Override
	public void onItemClick(AdItem data, int position, View view) {
		// With looping on, the reported position is shifted down by one, so 1 becomes 0.
		if (activity.adPager.isLoopEnabled()) {
			position = position - 1;
		}
	}
}
