/*
 * Runs a page-1 reload of the friend list when the keyboard's search action fires.
 */
package tdh.ifm.android.imatch.app.friend;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FriendListEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {
	final FriendListActivity activity;
	FriendListEditorActionListener(FriendListActivity friendListActivity){
		activity=friendListActivity;
	}

	// 回车键监听
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			activity.onDataRefresh();
		}
		// Returns true for every action, so the editor treats all actions as handled, not only
		// search.
		return true;
	}
}
