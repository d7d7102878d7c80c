/*
 * Click listener that, whatever view was tapped, calls chooseBank on the add-bankcard activity it
 * holds from construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class AddBankcardFirstListener implements android.view.View.OnClickListener {
    final AddBankcardActivity_ activity;

    AddBankcardFirstListener( AddBankcardActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.chooseBank();
    }
}
