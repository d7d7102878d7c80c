/*
 * Filter dialog for the bid list. On confirm it closes the activity's dialog d, copies the chosen
 * weight range, distance label and depart, target and type indexes into the activity, then reloads
 * from the first page.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;

import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;

class BidListFilterDialog extends CargoFilterDialog {
    final SearchFsBidListActivity activity;

    BidListFilterDialog(SearchFsBidListActivity activity, Dialog dialog, double weightMin, double weightMax, String distanceLabel, int departIndex, int targetIndex, int typeIndex) {
        super(dialog, weightMin, weightMax, distanceLabel, departIndex, targetIndex, typeIndex);
        this.activity = activity;
    }

    @Override
    protected void onConfirm(double weightMin, double weightMax, String distanceLabel, int departIndex, int targetIndex, int typeIndex) {
        this.activity.d.dismiss();
        this.activity.departIndex = departIndex;
        this.activity.typeIndex = typeIndex;
        this.activity.targetIndex = targetIndex;
        this.activity.weightMin = weightMin;
        this.activity.weightMax = weightMax;
        this.activity.distanceLabel = distanceLabel;
        // Page reset and clearing items must come before loadData, so the reload starts at page 1
        // without rows from the previous filter.
        this.activity.page = 1;
        this.activity.items.clear();
        this.activity.loadData();
    }
}
