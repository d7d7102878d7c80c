/*
 * Fragment that shows banner images in a BaseViewPager with a row of indicator dots, with optional
 * looping and timed auto-scroll. setData copies the page views, builds one dot per real page and
 * attaches BannerPagerAdapter. In loop mode the caller's list carries an extra page at each end:
 * positions 1..n are real, and landing on an end page jumps to its twin once scrolling goes idle.
 * Auto-scroll runs as AutoScrollTask posted on ScrollHandler, which advances the page and re-posts
 * the task. onCreateView must run before setData or setAutoScroll, because it creates the views
 * and the handler.
 */
package tdh.ifm.android.imatch.app.ad;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tdh.ifm.android.imatch.app.R;

/**
 * 用于广告条处理的fragment
 */
@SuppressLint({ "NewApi", "InflateParams" })
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	public CycleViewPager() {
	}

	// There is one dot per real page; updateIndicator highlights one of them.
	private ImageView indicators[];
	BaseViewPager viewPager;
	// The fragment's own copy of the page list, which the adapter and ScrollHandler read.
	List pageViews = new ArrayList();
	List items;
	private BannerPagerAdapter adapter;
	private FrameLayout contentLayout;
	private LinearLayout indicatorLayout;
	private BaseViewPager sideViewPager;
	OnBannerClickListener listener;

	// Delay between automatic scrolls, in milliseconds.
	int scrollInterval = 5000;
	// ViewPager index of the current page; in loop mode onPageSelected moves it off the end pages.
	int currentPosition = 0;
	boolean userDragging = false;
	private boolean loopEnabled = false;
	BaseHandler handler;
	boolean autoScrolling = false;
	// Set on each scroll and on each idle state; AutoScrollTask compares it with the interval.
	long lastScrollTime = 0;

	// Message codes shared with AutoScrollTask and ScrollHandler.
	int scrollMessage = 100;
	int resumeMessage = 101;

	final Runnable scrollTask = new AutoScrollTask(this);

	// Every dot is reset, then position is highlighted only if it is below the dot count.
	private void updateIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.icon_point);
		}

		if (indicators.length > position) {
			indicators[position]
					.setBackgroundResource(R.drawable.icon_point_pre);
		}
	}

	/**
	 * 设置指示点位置
	 */
	public void centerIndicator() {
		// The params require the indicator row's parent to be a RelativeLayout; they place the row
		// at the bottom centre.
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(lParams);
	}

	@Override
	public void onPageSelected(int position) {
		// size is the last ViewPager index.
		int size = pageViews.size() - 1;
		currentPosition = position;
		// Example with 3 real pages (5 views, size 4): selecting 0 gives currentPosition 3 and dot
		// 2; selecting 4 gives 1 and dot 0; selecting 2 keeps 2 and dot 1. The actual jump happens
		// later, when onPageScrollStateChanged sees the idle state.
		if (loopEnabled) {
			if (position == 0) {
				currentPosition = size - 1;
			} else if (position == size) {
				currentPosition = 1;
			}
			position = currentPosition - 1;
		}
		updateIndicator(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Set page content、data、click listener
	 */
	public void setData(List pageViews, List items,
			OnBannerClickListener listener) {
		setData(pageViews, items, listener, 0);
	}

	/**
	 * Set page content、data、click listener and the initial page
	 */
	public void setData(List pageViews, List items,
			OnBannerClickListener listener, int positon) {
		// listener and items are stored before the empty check, so an empty call still replaces
		// them, clears the pages and hides the banner area.
		this.listener = listener;
		this.items = items;
		this.pageViews.clear();
		if (pageViews.size() == 0) {
			contentLayout.setVisibility(ViewGroup.GONE);
			return;
		}
		contentLayout.setVisibility(ViewGroup.VISIBLE);

		// Each element must be an ImageView.
		for (Iterator localIterator = pageViews.iterator(); localIterator
				.hasNext();) {
			ImageView imageView = (ImageView) localIterator.next();
			this.pageViews.add(imageView);
		}

		int size = pageViews.size();
		indicators = new ImageView[size];
		// In loop mode the two end pages are duplicates, so there are n - 2 dots; this needs at
		// least two views, or the array size goes negative.
		if (loopEnabled) {
			size -= 2;
			indicators = new ImageView[size];
		}

		indicatorLayout.removeAllViews();
		for (int i = 0; i < indicators.length; i++) {
			View rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.view_cycle_viewpager_indicator, null);
			indicators[i] = (ImageView) rootView
					.findViewById(R.id.image_indicator);
			indicatorLayout.addView(rootView);
		}

		// The listener is already stored at this point, so instantiateBanner sees it when the
		// adapter is set.
		adapter = new BannerPagerAdapter(this);

		updateIndicator(0);

		// Up to three pages on each side stay attached.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);

		// A start index out of range falls back to 0; in loop mode it is shifted one past the
		// leading duplicate, so 0 opens index 1.
		if (positon < 0 || positon >= pageViews.size())
			positon = 0;
		int initPos = positon;
		if (loopEnabled)
			initPos += 1;
		viewPager.setCurrentItem(initPos);
	}

	/**
	 * enable loop play
	 */
	public void setLoopEnabled(boolean loopEnabled) {
		// setData reads this flag to size the dots and pick the start index, so it has to be set
		// before setData.
		this.loopEnabled = loopEnabled;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// state: 1 dragging, 0 idle
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			userDragging = true;
		} else {
			// On idle the time is recorded, which delays the next auto-scroll, and the pager jumps
			// without animation to currentPosition; in loop mode that moves it from an end
			// duplicate to its twin.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (sideViewPager != null)
					sideViewPager.setScrollable(true);

				lastScrollTime = System.currentTimeMillis();
				viewPager.setCurrentItem(currentPosition, false);
			}
			userDragging = false;
		}
	}

	/**
	 * enable auto rotate the banner
	 */
	public void setAutoScroll(boolean autoScroll) {
		autoScrolling = autoScroll;
		// Auto-scroll always turns loop mode on, and setData reads that flag.
		loopEnabled = true;
		// Only the first task is posted here; ScrollHandler re-posts it after each message.
		// Passing false makes later tasks do nothing, because AutoScrollTask checks autoScrolling.
		if (autoScroll)
			handler.postDelayed(scrollTask, scrollInterval);
	}

	/**
	 * 是否循环播放
	 */
	public boolean isLoopEnabled() {
		return loopEnabled;
	}

	/**
	 * 设置滚动的间隔时间
	 */
	public void setScrollInterval(int scrollInterval) {
		// The new value applies from the next time the task is posted.
		this.scrollInterval = scrollInterval;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The handler is created here, so calling setAutoScroll before this point has no handler
		// to post to.
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_cycle_viewpager_contet, null);
		viewPager = (BaseViewPager) rootView.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) rootView
				.findViewById(R.id.layout_viewager_content);
		handler = new ScrollHandler(this, getActivity());
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Removes queued tasks and messages so that none of them run against a destroyed fragment.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
