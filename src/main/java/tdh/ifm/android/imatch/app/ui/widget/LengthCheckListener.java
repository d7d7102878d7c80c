/*
 * Turns the checked truck-length button into a number, e.g. "4.2米" becomes 4.2 once "米" is
 * stripped, and "不限" becomes 0. The button id is stored so the dialog can restore it.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.widget.RadioButton;

class LengthCheckListener implements CheckedChangeCallback {

	final CargoFilterDialog owner;

	LengthCheckListener(CargoFilterDialog owner) {
		this.owner = owner;
	}

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) owner.dialog.findViewById(checkedId);
		owner.lengthId = checkedId;
		if ("不限".equals(rb.getText().toString())) {
			owner.length = 0;
		} else {
			owner.length = Double.parseDouble(rb.getText().toString().replace("米", ""));
		}
	}
}
