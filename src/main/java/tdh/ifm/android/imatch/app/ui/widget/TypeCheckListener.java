/*
 * Records the checked cargo-type button; "不限" sets an empty typeValue, and any other button sets
 * typeValue to its tag string.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.widget.RadioButton;

class TypeCheckListener implements CheckedChangeCallback {

	final CargoFilterDialog owner;

	TypeCheckListener(CargoFilterDialog owner) {
		this.owner = owner;
	}

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) owner.dialog.findViewById(checkedId);
		owner.typeId = checkedId;
		if ("不限".equals(rb.getText().toString())) {
			owner.typeValue = "";
		} else {
			// The value comes from the tag, not the label, so every non-"不限" type button needs a
			// tag, or toString throws.
			owner.typeValue = rb.getTag().toString();
		}
	}
}
