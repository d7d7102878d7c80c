/*
 * Handles the confirm button of the MIUI hint dialog. It always dismisses the dialog, and when
 * hasDialog is true it also opens the system app-details settings screen for this app's package.
 */
package tdh.ifm.android.imatch.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.util.CommonDialog;

class MiuiHintDialog extends CommonDialog {

	private final Context appContext;

	MiuiHintDialog(Context context, Context appContext){
		super(context);
		this.appContext = appContext;
	}

	@Override
	public void onConfirmClick(boolean hasDialog, Dialog dialog) {
		if (hasDialog) {
			CommonDialog.dismissDialog(dialog);
			// The data Uri takes the form package:<package name>, which selects this app's own
			// details page.
			Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.setData(Uri.fromParts("package",
					AppContext.getContext().getPackageName(), null));
			appContext.startActivity(localIntent);
		} else {
			CommonDialog.dismissDialog(dialog);
		}
	}
}
