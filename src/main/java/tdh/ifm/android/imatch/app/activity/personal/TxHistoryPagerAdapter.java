package tdh.ifm.android.imatch.app.activity.personal;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter serving the activity's pageViews list. Each page is the stored view itself, added
 * to the container when shown and removed when destroyed.
 */
class TxHistoryPagerAdapter extends PagerAdapter {
    final TxHistoryActivity activity;

    TxHistoryPagerAdapter(TxHistoryActivity _activity) {
        super();
        this.activity = _activity;
    }

    @Override
    public int getCount() { return activity.pageViews.size(); }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) activity.pageViews.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        return activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are removed from the container but stay in pageViews, so the same instances are
        // added again when the page returns.
        container.removeView((View) activity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
