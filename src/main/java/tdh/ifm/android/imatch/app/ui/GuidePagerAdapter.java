/*
 * Supplies the views in activity.pages to the guide ViewPager, one page per list entry.
 */
package tdh.ifm.android.imatch.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
	
	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}
	final GuideActivity activity;

	// 重写PagerAdapter中的4个方法
	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the key, so comparing identity is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pages.get(position));
		return activity.pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same list view that instantiateItem added at this position.
		container.removeView(activity.pages.get(position));
	}

}
