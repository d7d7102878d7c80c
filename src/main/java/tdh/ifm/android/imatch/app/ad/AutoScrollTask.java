/*
 * Runnable posted on the banner fragment's handler; it checks the activity and then asks the
 * handler to either scroll or re-post it.
 */
package tdh.ifm.android.imatch.app.ad;

/**
 * 自动滚动任务
 */
class AutoScrollTask implements Runnable {

	final CycleViewPager pager;

	AutoScrollTask(CycleViewPager page) {
		this.pager = page;
	}

	@Override
	public void run() {
		if (pager.getActivity() == null || pager.getActivity().isFinishing()) {
			return;
		}

		if (pager.autoScrolling) {
			// It scrolls only if at least scrollInterval minus 500 ms has passed since the last
			// scroll; otherwise the resume message just re-posts this task.
			if (System.currentTimeMillis() - pager.lastScrollTime > pager.scrollInterval - 500) {
				pager.handler.sendEmptyMessage(pager.scrollMessage);
			} else {
				pager.handler.sendEmptyMessage(pager.resumeMessage);
			}
		}
	}
}
