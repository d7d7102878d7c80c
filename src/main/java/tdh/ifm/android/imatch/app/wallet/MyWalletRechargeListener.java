/*
 * Click listener that, whatever view was tapped, calls onWithdrawClick on the wallet activity it
 * was built with.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class MyWalletRechargeListener implements android.view.View.OnClickListener {
    final MyWalletActivity_ activity;

    MyWalletRechargeListener( MyWalletActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onWithdrawClick();
    }
}
