/*
 * Click listener that, whatever view was tapped, calls onVerifyCodeClick on the personal
 * add-bankcard activity given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class PersonalBankcardFirstListener implements android.view.View.OnClickListener {
    final AddBankcardPersonalActivity_ activity;

    PersonalBankcardFirstListener( AddBankcardPersonalActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onVerifyCodeClick();
    }
}
