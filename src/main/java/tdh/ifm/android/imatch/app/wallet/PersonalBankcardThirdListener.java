/*
 * Click listener that, whatever view was tapped, calls onBindClick on the personal add-bankcard
 * activity given at construction.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class PersonalBankcardThirdListener implements android.view.View.OnClickListener {
    final AddBankcardPersonalActivity_ activity;

    PersonalBankcardThirdListener( AddBankcardPersonalActivity_ activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.onBindClick();
    }
}
