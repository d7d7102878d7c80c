/*
 * Filter dialog for SearchTruckListActivity. On confirm it closes the activity's dialog, stores
 * the chosen positions and filter values on the activity, and reloads the list from page 1.
 */
package tdh.ifm.android.imatch.app.activity.fstk;

import android.app.Dialog;

import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;

class SearchTruckAreaPickDialog extends CargoFilterDialog {

	final SearchTruckListActivity activity;

	SearchTruckAreaPickDialog(SearchTruckListActivity activity, Dialog dialog,
			double weight,
			double tkLength,
			String tkType,
			int filterA,
			int filterB, int filterC) {

		super(dialog, weight, tkLength, tkType, filterA, filterB, filterC);

		this.activity = activity;
	}

	@Override
	protected void onConfirm(double weight, double tkLength, String tkType,
			int filterA, int filterB, int filterC) {
		activity.dialog.dismiss();

		activity.lengthPosition = filterA;
		activity.typePosition = filterC;
		activity.weightPosition = filterB;
		activity.tkLength = weight;
		activity.weight = tkLength;
		activity.tkType = tkType;
		// The page resets to 1 and items are emptied before requestList, so the reload starts from
		// the first page with an empty list.
		activity.page = 1;

		activity.items.clear();
		activity.requestList();

	}

}
