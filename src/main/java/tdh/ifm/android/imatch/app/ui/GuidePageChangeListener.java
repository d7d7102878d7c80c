/*
 * Keeps GuideActivity in step with ViewPager swipes: it records the selected index and rewires the
 * skip and next-page click handlers for that page.
 */
package tdh.ifm.android.imatch.app.ui;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.Button;

import tdh.ifm.android.imatch.app.R;

public class GuidePageChangeListener implements OnPageChangeListener {

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	final GuideActivity activity;

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int arg0) {
		// currentPage is shared with the click listeners, which advance it from this value.
		activity.currentPage = arg0;
		activity.viewPager.setCurrentItem(activity.currentPage);

		// 给当前页的跳过按钮和首页设置点击事件
		activity.splashButton = (Button) activity.pages.get(activity.currentPage).findViewById(R.id.btn_splash);
		activity.splashButton.setOnClickListener(new GuidePageSkipClickListener(this));
		activity.firstPage.setOnClickListener(new GuideNextPageClickListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
