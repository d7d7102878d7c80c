/*
 * Click handler that ends the guide by finishing GuideActivity, whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

// 启动完成
class GuideFinishClickListener implements View.OnClickListener {
	GuideFinishClickListener(GuideActivity activity) {
		this.activity = activity;
	}
	final GuideActivity activity;
	public void onClick(View v)
	{
		activity.finish();
	}
}
