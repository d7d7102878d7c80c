/*
 * Feeds the views in ImageDialog's pageViews list to a ViewPager. Each page is the stored view
 * itself: it is added to the pager when instantiated and removed when destroyed. isViewFromObject
 * matches by identity because instantiateItem returns that same view.
 */
package tdh.ifm.android.common.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片缓冲适配类
 * @see     ImageDialog
 */
class ImagePagerAdapter extends PagerAdapter {
    final ImageDialog host;

    ImagePagerAdapter(ImageDialog imageDialog) {
        super();
        host = imageDialog;
    }

    @Override
    public int getCount() {
        return host.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        collection.addView((View) host.pageViews.get(position));
        return (host.pageViews.get(position));
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) host.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
