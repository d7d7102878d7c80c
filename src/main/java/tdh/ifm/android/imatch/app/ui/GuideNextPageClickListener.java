package tdh.ifm.android.imatch.app.ui;

import android.view.View;

/**[循环滑动层】下一步，下一张
 */
class GuideNextPageClickListener implements View.OnClickListener {
	GuideNextPageClickListener(GuidePageChangeListener pageListener) {
		this.pageListener = pageListener;
	}
	final GuidePageChangeListener pageListener;
	@Override
	public void onClick(View v) {
		pageListener.activity.currentPage++;
		if (pageListener.activity.currentPage < pageListener.activity.dots.length) {
			pageListener.activity.dots[0].setBackgroundResource(GuideActivity.guideImages[pageListener.activity.currentPage]);
		} else {
			pageListener.activity.finish();
		}	
	}
}
