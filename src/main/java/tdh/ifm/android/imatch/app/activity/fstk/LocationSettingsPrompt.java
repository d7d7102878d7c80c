/*
 * Dialog for a SearchFsActivity. On confirm it opens the system location source settings for a
 * result and resets gpsPrompted to false. On cancel it only dismisses.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import tdh.ifm.android.common.util.CommonDialog;

class LocationSettingsPrompt extends CommonDialog {

	final SearchFsActivity activity;

	LocationSettingsPrompt(SearchFsActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	public void onConfirmClick(boolean confirmed, Dialog dialog) {
		if (confirmed) {
			CommonDialog.dismissDialog(dialog);

			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

			// Request code 0 is the code the activity's onActivityResult receives when the
			// settings screen returns.
			activity.startActivityForResult(intent, 0);

			activity.gpsPrompted = false;
		} else {
			dialog.dismiss();
		}
	}

}
