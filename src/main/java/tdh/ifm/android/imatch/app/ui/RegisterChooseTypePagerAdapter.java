/*
 * Serves the activity's prebuilt pages list to a ViewPager. Each page's View is added to the
 * container on demand, used as its own key, and removed when the pager discards it.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * 重写PagerAdapter
 *
 */
class RegisterChooseTypePagerAdapter extends android.support.v4.view.PagerAdapter {

    final RegisterChooseTypeActivity activity;

    RegisterChooseTypePagerAdapter(RegisterChooseTypeActivity activity) {
    	this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the very View it added.
        return arg0 == arg1;
    }
}
