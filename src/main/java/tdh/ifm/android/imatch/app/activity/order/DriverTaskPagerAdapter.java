/*
 * Shows the DriverTaskActivity's pageViews list as pager pages. Each page's view is added to the
 * container when requested and removed when the pager discards that position.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class DriverTaskPagerAdapter extends PagerAdapter {
	final DriverTaskActivity activity;

	DriverTaskPagerAdapter(final DriverTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is returned as the page key, which is why isViewFromObject is a plain
		// identity check.
		container.addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
