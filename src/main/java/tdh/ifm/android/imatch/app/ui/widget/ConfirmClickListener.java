/*
 * On click, hands the dialog's six current filter fields, as the check listeners last left them,
 * to its onConfirm.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final CargoFilterDialog owner;

	ConfirmClickListener(CargoFilterDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onConfirm(owner.length, owner.weight, owner.typeValue,
				owner.lengthId, owner.loadId, owner.typeId);
	}
}
