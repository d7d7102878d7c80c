/*
 * A one-button message dialog, used by MessageAdapter.showMessageDialog, whose confirm click only
 * dismisses it.
 */
package tdh.ifm.android.imatch.app.adapter;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;

class SimpleMessageDialog extends CommonDialog{
	final MessageAdapter adapter;
	SimpleMessageDialog(MessageAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onConfirmClick(boolean type, Dialog dialog) {
		dismissDialog(dialog);
	}
}
