/*
 * Click listener that, for any tapped view, calls chooseBranch on the add-bankcard activity passed
 * to its constructor.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class AddBankcardSecondListener implements android.view.View.OnClickListener {
    final AddBankcardActivity_ activity;

    AddBankcardSecondListener( AddBankcardActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.chooseBranch();
    }
}
