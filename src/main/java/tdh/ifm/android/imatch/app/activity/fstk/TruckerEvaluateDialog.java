/*
 * Dialog that opens the evaluation screen on confirm, with its class resolved through
 * ClassResolver.resolveGeneratedClass. Either answer dismisses the dialog first.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.activity.personal.EvaluateActivity;

class TruckerEvaluateDialog extends CommonDialog {

	/**
	 * Holds the second constructor argument, which builds and starts the intent, while the first
	 * argument backs the dialog.
	 */
	private final Context context;

	TruckerEvaluateDialog(Context context,
			Context applicationContext) {
		super(context);

		this.context = applicationContext;
	}

	@Override
	public void onConfirmClick(boolean confirmed, Dialog dialog) {
		if (confirmed) {
			CommonDialog.dismissDialog(dialog);

			context.startActivity(new Intent(context, ClassResolver.resolveGeneratedClass(EvaluateActivity.class)));
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}

}
