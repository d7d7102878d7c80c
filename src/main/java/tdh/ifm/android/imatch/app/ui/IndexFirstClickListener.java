/*
 * Forwards any click to the index activity's onLoginClick, without inspecting the clicked view.
 */
package tdh.ifm.android.imatch.app.ui;

import android.view.View;

// 登陆按钮的事件监听器
class IndexFirstClickListener implements android.view.View.OnClickListener {
	IndexFirstClickListener(IndexActivity_ activity) {
		this.activity = activity;
	}
	final IndexActivity_ activity;
	@Override
	public void onClick(View v) {
        activity.onLoginClick();
	}
}
