/*
 * A confirmation dialog that, when the user confirms, launches a stored intent from a second
 * context and otherwise only closes itself.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import tdh.ifm.android.common.util.CommonDialog;

class ConfirmIntentDialog extends CommonDialog {
	final MessageAdapter adapter;

	private final Context context2;
	private final Intent intent;

	ConfirmIntentDialog(MessageAdapter adapter, Context context,
			Context context2, Intent intent) {
		super(context);
		this.adapter = adapter;
		this.context2 = context2;
		this.intent = intent;
	}

	@Override
	public void onConfirmClick(boolean type, Dialog dialog) {
		// The dialog is dismissed on either button, and only a true result goes on to start the
		// activity.
		if(type){
			dismissDialog(dialog);
			context2.startActivity(intent);
		}else{
			dismissDialog(dialog);
		}
	}
}
