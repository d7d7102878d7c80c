/*
 * Forwards each ViewPager page selection to ImageDialog.showPage with the new position. Scroll
 * progress and scroll state changes are ignored.
 */
package tdh.ifm.android.common.util;

import android.support.v4.view.ViewPager;

/**
 * 处理图片变更事件
 * @see     ImageDialog
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageDialog host;

    public PageChangeListener(ImageDialog imageDialog) {
        host = imageDialog;
    }

    @Override
    public void onPageSelected(int position) {
        host.showPage(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
