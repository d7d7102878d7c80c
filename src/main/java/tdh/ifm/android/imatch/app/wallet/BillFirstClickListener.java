/*
 * Click listener that sends every click on its view to the bill activity's recharge handler,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class BillFirstClickListener implements android.view.View.OnClickListener {

    final BillActivity_ activity;

    BillFirstClickListener(BillActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRechargeClicked();
    }
}
