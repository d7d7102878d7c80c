/*
 * Click listener that asks the bank card detail activity it was built with to send a validation
 * code on every click.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class BankCardDetailFirstClickListener implements android.view.View.OnClickListener {

    final BankCardDetailActivity_ activity;

    BankCardDetailFirstClickListener(BankCardDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendValidateCode();
    }
}
