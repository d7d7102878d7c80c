/*
 * Set by SharePopup on the img_share_friend image; a click passes share type 1 to onShareSelected.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;

class ShareFriendClickListener implements View.OnClickListener {

	final SharePopup owner;

	ShareFriendClickListener(SharePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onShareSelected(1);
	}
}
