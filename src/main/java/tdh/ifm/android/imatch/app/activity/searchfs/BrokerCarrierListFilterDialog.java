/*
 * Filter dialog for the broker's carrier list. Confirming closes the activity's dialog, stores the
 * selection in the activity and reloads the list through requestList.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;

import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;

class BrokerCarrierListFilterDialog extends CargoFilterDialog {
    final SearchFsToCarrierListByBrokerActivity activity;

    BrokerCarrierListFilterDialog(SearchFsToCarrierListByBrokerActivity activity, Dialog dialog, double weightMin, double weightMax, String distanceLabel, int departIndex, int targetIndex, int typeIndex) {
        super(dialog, weightMin, weightMax, distanceLabel, departIndex, targetIndex, typeIndex);
        this.activity = activity;
    }

    @Override
    protected void onConfirm(double weightMin, double weightMax, String distanceLabel, int departIndex, int targetIndex, int typeIndex) {
        this.activity.dialog.dismiss();
        // The selection lands in differently named fields: departIndex goes to lengthId, typeIndex
        // to typeId, targetIndex to loadId, weightMin to weight, weightMax to length and
        // distanceLabel to typeValue.
        this.activity.lengthId = departIndex;
        this.activity.typeId = typeIndex;
        this.activity.loadId = targetIndex;
        this.activity.weight = weightMin;
        this.activity.length = weightMax;
        this.activity.typeValue = distanceLabel;
        // Resetting page and clearing orders before requestList keeps old-filter rows out of the new
        // result.
        this.activity.page = 1;
        this.activity.orders.clear();
        this.activity.requestList();
    }
}
