/*
 * Click listener on each banner image that forwards the click to the fragment's
 * OnBannerClickListener.
 */
package tdh.ifm.android.imatch.app.ad;

import android.view.View;

/**
 * banner点击事件监听
 */
class BannerClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	BannerClickListener(BannerPagerAdapter adapterA) {
		adapter = adapterA;
	}

	@Override
	public void onClick(View v) {
		CycleViewPager pager = adapter.owner;
		// The item index is currentPosition - 1, so view index 1 maps to the first item, as in
		// loop mode.
		pager.listener.onItemClick((AdItem) pager.items.get(pager.currentPosition - 1), pager.currentPosition, v);
	}
}
