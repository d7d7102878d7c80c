/*
 * Click listener that sends every click on its view to the bill activity's pay handler, whichever
 * view was clicked.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class BillThirdClickListener implements android.view.View.OnClickListener {

    final BillActivity_ activity;

    BillThirdClickListener(BillActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPayClicked();
    }
}
