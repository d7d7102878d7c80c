package tdh.ifm.android.imatch.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import tdh.ifm.android.imatch.app.ad.BaseViewPager;

/**
 * Full-screen pager of the guide and ad pages; setScanScroll(false) turns off swiping.
 */
public class CustomViewPager extends BaseViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only forwards to setScrollable, so both names change the same state.
	 */
	public void setScanScroll(boolean scanScroll) {
		setScrollable(scanScroll);
	}
}
