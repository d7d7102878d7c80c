/*
 * Applies the weight range, keyword, goods type, level and sort chosen in the cargo filter dialog
 * to the list screen, then reloads it. The method dismisses the popup, copies each value onto the
 * host, resets the page to 1 and clears the loaded items before calling loadFsList. That way the
 * reload starts from the first page instead of adding to the old results.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;

import tdh.ifm.android.imatch.app.ui.widget.CargoFilterDialog;

class ListFilterDialog extends CargoFilterDialog {
	final SearchFsListActivity activity;
	ListFilterDialog(SearchFsListActivity host, Dialog popupDialog,
			double filterMinWeight, double filterMaxWeight, String filterKeyword,
			int filterTypeIndex, int filterLevelIndex, int filterSortIndex) {
		super(popupDialog, filterMinWeight, filterMaxWeight, filterKeyword,
			filterTypeIndex, filterLevelIndex, filterSortIndex);
		this.activity = host;
	}
	@Override
	protected void onConfirm(double minWeight, double maxWeight, String addr,
			int tkTypeIndex, int levelIndex, int sortIndex) {
		activity.popupDialog.dismiss();
		activity.filterTypeIndex = tkTypeIndex;
		activity.filterSortIndex = sortIndex;
		activity.filterLevelIndex = levelIndex;
		activity.filterMinWeight = minWeight;
		activity.filterMaxWeight = maxWeight;
		activity.filterKeyword = addr;
		activity.pageIndex = 1;
		activity.fsItems.clear();
		activity.loadFsList();
	}
}
