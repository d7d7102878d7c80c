package tdh.ifm.android.imatch.app.ui;

import android.support.v4.view.bn;

/**
 * 重写ViewPager滑动切换监听器
 *
 */
public class RegisterChooseTypePageChangeListener implements bn {

    final RegisterChooseTypeActivity activity;

    public RegisterChooseTypePageChangeListener(RegisterChooseTypeActivity activity) {
    	this.activity = activity;
    }
    @Override
    public void a(int i) {
        activity.currentType = i;
        activity.switchToCurrentPage();
    }

    @Override
    public void a(int i, float v, int i2) {}

    @Override
    public void b(int i) {}
}
