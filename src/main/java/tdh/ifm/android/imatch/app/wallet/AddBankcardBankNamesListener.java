/*
 * Click listener that, whatever view was tapped, asks the add-bankcard activity given at
 * construction to show its bank names.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class AddBankcardBankNamesListener implements android.view.View.OnClickListener {
    final AddBankcardActivity_ activity;

    AddBankcardBankNamesListener( AddBankcardActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.showBankNames();
    }
}
