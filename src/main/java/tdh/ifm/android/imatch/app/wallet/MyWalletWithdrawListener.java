/*
 * Click listener that, whatever view was tapped, calls onPasswordClick on the wallet activity it
 * was built with.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class MyWalletWithdrawListener implements android.view.View.OnClickListener {
    final MyWalletActivity_ activity;

    MyWalletWithdrawListener( MyWalletActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onPasswordClick();
    }
}
