/*
 * Click handler that sets lengthText to the fixed label 不限 and closes the activity's dialog.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

class PublishAnyLimitListener implements View.OnClickListener {

	final PublishFsActivity activity;

	PublishAnyLimitListener(PublishFsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.lengthText.setText("不限");
		activity.dialog.dismiss();
	}
}
