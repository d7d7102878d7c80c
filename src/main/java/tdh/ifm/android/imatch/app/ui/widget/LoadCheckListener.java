/*
 * Turns the checked load button into a weight, e.g. "10吨" becomes 10.0, and "不限" becomes 0. The
 * "30吨以上" button is parsed from its tag, because its label is not a bare number.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.widget.RadioButton;

class LoadCheckListener implements CheckedChangeCallback {

	final CargoFilterDialog owner;

	LoadCheckListener(CargoFilterDialog owner) {
		this.owner = owner;
	}

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) owner.dialog.findViewById(checkedId);
		owner.loadId = checkedId;
		if ("不限".equals(rb.getText().toString())) {
			owner.weight = 0;
		} else if ("30吨以上".equals(rb.getText().toString())) {
			owner.weight = Double.parseDouble(rb.getTag().toString().replace("吨", ""));
		} else {
			owner.weight = Double.parseDouble(rb.getText().toString().replace("吨", ""));
		}
	}
}
