/*
 * Set by SharePopup on the img_share_friend_circle image; a click passes share type 2 to
 * onShareSelected.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;

class ShareCircleClickListener implements View.OnClickListener {

	final SharePopup owner;

	ShareCircleClickListener(SharePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onShareSelected(2);
	}
}
