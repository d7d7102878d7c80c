/*
 * Click listener that, for any tapped view, calls bindBankCard on the add-bankcard activity passed
 * to its constructor.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class AddBankcardThirdListener implements android.view.View.OnClickListener {
    final AddBankcardActivity_ activity;

    AddBankcardThirdListener( AddBankcardActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.bindBankCard();
    }
}
