/*
 * Handler that does the auto-scroll for CycleViewPager: a scroll message advances one page unless
 * the user is dragging, and both message kinds cancel and re-post AutoScrollTask so that one task
 * stays pending.
 */
package tdh.ifm.android.imatch.app.ad;

import android.content.Context;
import android.os.Message;

/**
 * scroll handler
 */
class ScrollHandler extends BaseHandler {

	final CycleViewPager pager;

	ScrollHandler(CycleViewPager p, Context context) {
		super(context);
		pager = p;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if ((msg.what == pager.scrollMessage) && pager.pageViews.size() != 0) {
			if (!pager.userDragging) {
				int size = pager.pageViews.size() + 1;
				// The next index wraps modulo the view count. Example with 5 loop views: from 3 it
				// goes to 4, the trailing duplicate, and onPageSelected then maps currentPosition
				// to 1, which the idle jump applies.
				int position = (pager.currentPosition + 1)
						% pager.pageViews.size();
				pager.viewPager.setCurrentItem(position, true);

				if (position == size)
					pager.viewPager.setCurrentItem(1, false);
			}
			pager.lastScrollTime = System.currentTimeMillis();
			// Removing the task before posting keeps just one task queued.
			pager.handler.removeCallbacks(pager.scrollTask);
			pager.handler.postDelayed(pager.scrollTask, pager.scrollInterval);
		} else if ((msg.what == pager.resumeMessage) && pager.pageViews.size() != 0) {
			pager.handler.removeCallbacks(pager.scrollTask);
			pager.handler.postDelayed(pager.scrollTask, pager.scrollInterval);
		}
	}
}
