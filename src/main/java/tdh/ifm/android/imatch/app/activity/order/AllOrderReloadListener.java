package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

/**
 * Despite its name, this handler opens the start-date picker on the all-orders screen.
 */
class AllOrderReloadListener implements View.OnClickListener {
    final AllOrderMgmtActivity activity;

    AllOrderReloadListener(AllOrderMgmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showStartPicker();
    }
}
