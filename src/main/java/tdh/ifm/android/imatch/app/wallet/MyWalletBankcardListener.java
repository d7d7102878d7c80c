/*
 * Click listener for the wallet screen that, whatever view was tapped, forwards the tap to the
 * activity it holds from construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class MyWalletBankcardListener implements android.view.View.OnClickListener {
    final MyWalletActivity_ activity;

    MyWalletBankcardListener( MyWalletActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // Delegates the click to onBankCardSetupClick of the activity.
        activity.onBankCardSetupClick();
    }
}
