/*
 * Modal filter for cargo listings that keeps three filter values (truck length, load weight, cargo
 * type) together with the id of the radio button that produced each. Call bindViews once the
 * dialog's content view is in place, because every lookup goes through dialog.findViewById.
 * bindViews restores the saved buttons, then attaches LengthCheckListener, LoadCheckListener and
 * TypeCheckListener, which rewrite these fields on each change. The confirm button hands the
 * latest six values to onConfirm, which a subclass implements.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.app.Dialog;
import android.widget.Button;
import android.widget.RadioButton;

import tdh.ifm.android.imatch.app.R;

/**
 * 对货源进行筛选的对话框
 */
public abstract class CargoFilterDialog {
	
	Dialog dialog;

	/**
	 * A length or weight of 0 and an empty typeValue are what the check listeners store for the
	 * "不限" button.
	 */
	double length = 0;
	double weight = 0;
	String typeValue = "";

	/**
	 * Ids of the checked buttons in each group; 0 means no saved choice, so bindViews checks that
	 * group's "all" button instead.
	 */
	int lengthId = 0;
	int loadId = 0;
	int typeId = 0;

	/**
	 * Called from ConfirmClickListener with the fields as the listeners last left them.
	 */
	protected abstract void onConfirm(double length, double weight,
			String typeValue, int lengthId, int loadId, int typeId);

	public CargoFilterDialog(Dialog dialog, double length, double weight,
			String typeValue, int lengthId, int loadId, int typeId) {
		this.dialog = dialog;
		this.length = length;
		this.weight = weight;
		this.typeValue = typeValue;
		this.lengthId = lengthId;
		this.typeId = typeId;
		this.loadId = loadId;
	}

	public void bindViews() {

		RadioGroup lenGroup = (RadioGroup) dialog.findViewById(R.id.rg_tklen);
		RadioGroup loadGroup = (RadioGroup) dialog.findViewById(R.id.rg_load);
		RadioGroup typeGroup = (RadioGroup) dialog.findViewById(R.id.rg_type);

		// Each group is restored the same way, e.g. lengthId 0 checks rg_len_all, while a non-zero
		// id checks that button; the id must exist inside the group or findViewById returns null.
		if (lengthId != 0) {
			RadioButton rb = (RadioButton) lenGroup.findViewById(lengthId);
			rb.setChecked(true);
		} else {
			RadioButton rb = (RadioButton) lenGroup.findViewById(R.id.rg_len_all);
			rb.setChecked(true);
		}

		if (typeId != 0) {
			RadioButton rb = (RadioButton) typeGroup.findViewById(typeId);
			rb.setChecked(true);
		} else {
			RadioButton rb = (RadioButton) typeGroup.findViewById(R.id.rg_type_all);
			rb.setChecked(true);
		}

		if (loadId != 0) {
			RadioButton rb = (RadioButton) loadGroup.findViewById(loadId);
			rb.setChecked(true);
		} else {
			RadioButton rb = (RadioButton) loadGroup.findViewById(R.id.rg_load_all);
			rb.setChecked(true);
		}

		// Listeners are attached only after the initial checks, so restoring the saved buttons
		// does not trigger a parse and the constructor's values stay as given.
		lenGroup.setOnCheckedChangeListener(new LengthCheckListener(this));

		loadGroup.setOnCheckedChangeListener(new LoadCheckListener(this));

		typeGroup.setOnCheckedChangeListener(new TypeCheckListener(this));

		Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new ConfirmClickListener(this));

	}
}
