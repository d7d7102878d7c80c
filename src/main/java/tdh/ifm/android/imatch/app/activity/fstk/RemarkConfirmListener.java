/*
 * Click handler that returns the remark text to the caller under the extra key remark with
 * RESULT_OK, then finishes RemarkActivity.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RemarkConfirmListener implements View.OnClickListener {
	final RemarkActivity activity;

	RemarkConfirmListener(RemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();

		intent.putExtra("remark", activity.remarkInput
				.getText().toString());

		// setResult is called before finish, so the result goes out with the closing activity.
		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
	}
}
