/*
 * Click listener that, whatever view was tapped, calls onBillDetailClick on the wallet activity
 * given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class MyWalletBillDetailListener implements android.view.View.OnClickListener {
    final MyWalletActivity_ activity;

    MyWalletBillDetailListener( MyWalletActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onBillDetailClick();
    }
}
