/*
 * Click handler keeping one AllOrderMgmtActivity reference and passing every click to its
 * showStartPicker method, whatever view fired it.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Opens the start-date picker on the all-orders screen.
 */
class AllOrderStartDateListener implements View.OnClickListener {
    final AllOrderMgmtActivity activity;

    AllOrderStartDateListener(AllOrderMgmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showStartPicker();
    }
}
