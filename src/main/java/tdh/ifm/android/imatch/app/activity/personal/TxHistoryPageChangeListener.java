package tdh.ifm.android.imatch.app.activity.personal;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the transaction history tab buttons in step with the pager. When a page is selected, it
 * checks the matching button in typeGroup, records the tab as 0, 1 or 2 in tabType, then clears
 * the filters and reloads. Scroll callbacks are ignored.
 */
public class TxHistoryPageChangeListener implements OnPageChangeListener {
    final TxHistoryActivity activity;

    public TxHistoryPageChangeListener(TxHistoryActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 切换页面时同步选中对应的标签并重新加载列表
     */

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 to 2 update the button and tabType; any other position keeps the previous
        // tab but still resets and reloads.
        if (position == 0) {
            activity.typeGroup.check(activity.allBtn.getId());
            activity.tabType = (byte) 0;
        }
        if (position == 1) {
            activity.typeGroup.check(activity.expendBtn.getId());
            activity.tabType = (byte) 1;
        }
        if (position == 2) {
            activity.typeGroup.check(activity.incomeBtn.getId());
            activity.tabType = (byte) 2;
        }
        // Filters and the list are reset before the request, so the new tab loads its first page
        // without the old filter settings.
        activity.resetFilters();
        activity.resetList();
        activity.requestList();
    }
}
