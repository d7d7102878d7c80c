/*
 * Skip handler installed on the selected guide page's skip button; any click finishes
 * GuideActivity.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

/**[循环滑动层】结束
 */
class GuidePageSkipClickListener implements View.OnClickListener {
	GuidePageSkipClickListener(GuidePageChangeListener pageListener) {
		this.pageListener = pageListener;
	}
	final GuidePageChangeListener pageListener;
	@Override
	public void onClick(View v) {
		pageListener.activity.finish();
	}
}
