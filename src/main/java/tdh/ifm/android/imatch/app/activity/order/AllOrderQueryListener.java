/*
 * Click handler that calls showEndPicker on the all-orders activity it holds, whichever view was
 * clicked.
 */
package tdh.ifm.android.imatch.app.activity.order;

import android.view.View;

class AllOrderQueryListener implements View.OnClickListener {
    final AllOrderMgmtActivity activity;

    AllOrderQueryListener(AllOrderMgmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showEndPicker();
    }
}
