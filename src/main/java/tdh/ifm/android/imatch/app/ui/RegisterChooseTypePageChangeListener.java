/*
 * Keeps RegisterChooseTypeActivity in step with its pager. On each selection the activity's
 * currentType is set to the zero-based page index, and then switchToCurrentPage is called.
 */
package tdh.ifm.android.imatch.app.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * 重写ViewPager滑动切换监听器
 *
 */
public class RegisterChooseTypePageChangeListener implements OnPageChangeListener {

    final RegisterChooseTypeActivity activity;

    public RegisterChooseTypePageChangeListener(RegisterChooseTypeActivity activity) {
    	this.activity = activity;
    }
    @Override
    public void onPageSelected(int i) {
        activity.currentType = i;
        activity.switchToCurrentPage();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {}

    @Override
    public void onPageScrollStateChanged(int i) {}
}
