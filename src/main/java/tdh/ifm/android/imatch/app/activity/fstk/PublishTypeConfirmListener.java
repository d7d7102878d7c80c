/*
 * Confirm handler for the multi-select length list. With at most three selections it closes the
 * dialog and writes the chosen labels into lengthText. Otherwise it shows a toast limiting the
 * choice to three.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;

class PublishTypeConfirmListener implements View.OnClickListener {

	final PublishFsActivity activity;

	PublishTypeConfirmListener(PublishFsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedItems.size() <= 3) {
			activity.dialog.dismiss();
			for (int i = 0; i < activity.selectedItems.size(); i++) {
				// Each label is followed by one space, in selectedItems order; for example,
				// positions 2 and 0 give lengthOptions[2] + " " + lengthOptions[0] + " ".
				activity.selectedText += activity.lengthOptions[((Integer) activity.selectedItems
						.get(i)).intValue()]
						+ " ";
			}
			// The no-limit label is shown instead if it appears anywhere in selectedText or if
			// nothing is selected.
			if ((-1 == activity.selectedText.indexOf(activity.getResources()
					.getString(R.string.txt_fsnolimit)))
					&& (activity.selectedItems.size()) > 0) {

				activity.lengthText.setText(activity.selectedText);

			} else {
				activity.lengthText
						.setText(activity.getResources().getString(
								R.string.txt_fsnolimit));
			}
		} else {
			CommonUtil.showToastIfNotNull(activity.getApplicationContext(),
					"最多选择三项");
		}
	}

}
