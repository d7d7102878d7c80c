/*
 * Forwards any click to the index activity's onRegisterClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

// 注册按钮的事件监听器
class IndexSecondClickListener implements android.view.View.OnClickListener {
	IndexSecondClickListener(IndexActivity_ activity) {
		this.activity = activity;
	}
	final IndexActivity_ activity;
	@Override
	public void onClick(View v) {
		activity.onRegisterClick();
	}
}
