/*
 * Click listener that, whatever view was tapped, calls onBankCardListClick on the wallet activity
 * it was built with.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class MyWalletDetailListener implements android.view.View.OnClickListener {
    final MyWalletActivity_ activity;

    MyWalletDetailListener( MyWalletActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onBankCardListClick();
    }
}
