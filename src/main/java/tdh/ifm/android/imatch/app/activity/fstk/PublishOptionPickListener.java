/*
 * List item handler that shows the label at the tapped position in its TextView. When a values
 * array is given, it copies the matching value into an activity field chosen by mode, then closes
 * the activity's dialog.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PublishOptionPickListener implements AdapterView.OnItemClickListener {

	final PublishFsActivity activity;

	private final TextView textView;

	/**
	 * Labels and values are read at the same position, so values needs an entry for each label
	 * that can be tapped.
	 */
	private final String[] labels;

	private final String[] values;

	private final int mode;

	PublishOptionPickListener(PublishFsActivity activity, TextView textView,
			String[] labels, String[] values, int mode) {

		this.activity = activity;

		this.textView = textView;

		this.labels = labels;

		this.values = values;

		this.mode = mode;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		textView.setText(labels[position]);

		if (values != null) {
			// mode 1 sets fsType, mode 2 sets tktypeCode, and any other mode sets neither while
			// the label is still shown.
			switch (mode) {
			case 1:
				activity.fsType = values[position];
				break;
			case 2:
				activity.tktypeCode = values[position];
				break;

			}
		}

		activity.dialog.dismiss();

	}

}
