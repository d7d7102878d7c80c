/*
 * Click listener that sends every click on its view to the bill activity's withdraw handler,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class BillSecondClickListener implements android.view.View.OnClickListener {

    final BillActivity_ activity;

    BillSecondClickListener(BillActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onWithdrawClicked();
    }
}
