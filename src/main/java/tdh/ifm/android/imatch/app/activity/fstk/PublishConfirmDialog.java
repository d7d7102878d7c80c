/*
 * CustomDialog for PublishFsActivity. Confirming dismisses it, sets checkFlag to true and sends a
 * carrier order for the activity's fsId and addedFriend. Cancelling sets checkFlag to false and
 * dismisses.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class PublishConfirmDialog extends CustomDialog {

	final PublishFsActivity activity;

	PublishConfirmDialog(PublishFsActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public void onButtonClicked(boolean confirmed, Dialog dialog) {
		if (confirmed) {
			CommonDialog.dismissDialog(dialog);

			// The flag is set before sendCarrierOrder so that the call can read it.
			activity.checkFlag = true;

			activity.sendCarrierOrder(activity.fsId, activity.addedFriend);
		} else {
			// Resetting on cancel means a true value from an earlier confirm does not remain.
			activity.checkFlag = false;

			CommonDialog.dismissDialog(dialog);
		}
	}

}
