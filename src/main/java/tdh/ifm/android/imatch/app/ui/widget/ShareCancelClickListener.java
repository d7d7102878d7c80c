/*
 * Click listener that SharePopup sets on its btn_share_cancel button, holding a reference to that
 * popup.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {

	final SharePopup owner;

	ShareCancelClickListener(SharePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
