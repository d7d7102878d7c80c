/*
 * Click listener that, whatever view was tapped, calls onAllRechargeClick on the recharge activity
 * it was built with.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class RechargeFirstListener implements android.view.View.OnClickListener {
    final RechargeActivity_ activity;

    RechargeFirstListener( RechargeActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onAllRechargeClick();
    }
}
