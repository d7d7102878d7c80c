/*
 * Filter dialog for the carrier list. On confirm it closes the activity's dialog, writes the
 * selection into the activity's fields and reloads from page 1 through requestList.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;

import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;

class CarrierListFilterDialog extends CargoFilterDialog {
    final SearchFsToCarrierListActivity activity;

    CarrierListFilterDialog(SearchFsToCarrierListActivity activity, Dialog dialog, double weightMin, double weightMax, String distanceLabel, int departIndex, int targetIndex, int typeIndex) {
        super(dialog, weightMin, weightMax, distanceLabel, departIndex, targetIndex, typeIndex);
        this.activity = activity;
    }

    @Override
    protected void onConfirm(double weightMin, double weightMax, String distanceLabel, int departIndex, int targetIndex, int typeIndex) {
        this.activity.dialog.dismiss();
        // Mapping: departIndex to lengthId, typeIndex to typeId, targetIndex to loadId, weightMin
        // to weight, weightMax to length, distanceLabel to typeValue.
        this.activity.lengthId = departIndex;
        this.activity.typeId = typeIndex;
        this.activity.loadId = targetIndex;
        this.activity.weight = weightMin;
        this.activity.length = weightMax;
        this.activity.typeValue = distanceLabel;
        // Resetting before requestList keeps the reload from mixing in rows of the old filter.
        this.activity.page = 1;
        this.activity.orders.clear();
        this.activity.requestList();
    }
}
