/*
 * ViewPager whose swiping can be turned off: when scrollable is false it never intercepts touches,
 * so child views get them and drag paging stops.
 */
package tdh.ifm.android.imatch.app.ad;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * handle the scroll event
 */
public class BaseViewPager extends ViewPager {
	private boolean scrollable = true;

	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(scrollable == true)
			return super.onInterceptTouchEvent(ev);
		return false;
	}

	/*
	 * 设置是否可以滑动
	 */
	public void setScrollable(boolean value) {
		// The default is true, which keeps normal ViewPager behaviour.
		this.scrollable = value;
	}
}
