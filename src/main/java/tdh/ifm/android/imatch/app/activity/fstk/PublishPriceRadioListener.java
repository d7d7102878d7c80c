/*
 * Radio change handler that shows advanceLayout only while xjRadio is checked.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.view.View;
import android.widget.RadioGroup;

class PublishPriceRadioListener implements RadioGroup.OnCheckedChangeListener {

	final PublishFsActivity activity;

	PublishPriceRadioListener(PublishFsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.xjRadio.isChecked()) {
			activity.advanceLayout.setVisibility(View.VISIBLE);
		} else {
			activity.advanceLayout.setVisibility(View.GONE);
			// Hiding the advance field also empties it, so no amount stays in it while it is
			// hidden.
			activity.advanceEdit.setText("");
		}
	}

}
