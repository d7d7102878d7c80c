/*
 * Click listener that passes every click on its view to the activity's submitValidateCode,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class BankCardDetailSecondClickListener implements android.view.View.OnClickListener {

    final BankCardDetailActivity_ activity;

    BankCardDetailSecondClickListener(BankCardDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitValidateCode();
    }
}
