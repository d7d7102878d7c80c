/*
 * PagerAdapter over the fragment's pageViews list: each page is a prebuilt ImageView that is added
 * to or removed from the container when ViewPager asks, with a click listener attached if the
 * fragment has one.
 */
package tdh.ifm.android.imatch.app.ad;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * banner列表适配器
 */
class BannerPagerAdapter extends PagerAdapter {

	final CycleViewPager owner;

	BannerPagerAdapter(CycleViewPager ownerA) {
		owner = ownerA;
	}

	@Override
	public int getCount() {
		return owner.pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is POSITION_NONE, so each notifyDataSetChanged makes ViewPager drop every page and
		// instantiate it again.
		return -2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateBanner(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public View instantiateBanner(ViewGroup container, int position) {
		ImageView imageView = (ImageView) owner.pageViews.get(position);
		if (owner.listener != null) {
			// A new listener is made each time; at click time it reads the fragment's current
			// position, not this page's position.
			imageView.setOnClickListener(new BannerClickListener(this));
		}
		container.addView(imageView);
		return imageView;
	}
}
