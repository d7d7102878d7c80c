/*
 * Resets the driver-task activity's paging whenever the pager settles on a new tab, then lets the
 * activity switch to that tab; the scroll callbacks do nothing.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.support.v4.view.ViewPager;

public class DriverTaskPageChangeListener implements ViewPager.OnPageChangeListener {
	final DriverTaskActivity activity;

	public DriverTaskPageChangeListener(DriverTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int paramInt) {
		// Reset before switchTab runs, so the new tab loads from page 1.
		this.activity.pageNo = 1;
		this.activity.loadMode = DriverTaskLoadMode.REFRESH;
		this.activity.switchTab(paramInt);
	}

}
