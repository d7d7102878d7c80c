/*
 * Click listener that, whatever view was tapped, calls onChooseBankCardClick on the recharge
 * activity given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class RechargeBankCardListener implements android.view.View.OnClickListener {
    final RechargeActivity_ activity;

    RechargeBankCardListener( RechargeActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onChooseBankCardClick();
    }
}
