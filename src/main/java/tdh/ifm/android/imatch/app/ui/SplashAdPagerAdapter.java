/*
 * Serves the activity's prebuilt pageViews to the splash pager. Each View is added to the
 * container on demand, returned as its own key, and removed when the pager discards it.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;
import android.view.ViewGroup;

class SplashAdPagerAdapter extends android.support.v4.view.PagerAdapter {
    final SplashAdActivity activity;

    SplashAdPagerAdapter(SplashAdActivity activity) {
    	this.activity = activity;
    }

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		( container).addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		( container).removeView((View) activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the very View it added.
		return arg0 == arg1;
	}
}
