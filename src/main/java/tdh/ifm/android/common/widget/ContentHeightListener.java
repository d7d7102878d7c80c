package tdh.ifm.android.common.widget;

import android.view.ViewTreeObserver;

/**
 * Takes the header content's height, once it is laid out, as the pull distance that triggers a
 * refresh, then removes itself.
 */
class ContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	ContentHeightListener(XListView xlv) {
		this.xlv = xlv;
	}
	final XListView xlv;
	@Override
	public void onGlobalLayout() {
		// Read after layout; before it, getHeight returns 0.
		xlv.refreshHeight = xlv.headerContent.getHeight();
		// Removed after the first layout, so later layouts cannot change the threshold.
		xlv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
