/*
 * Click listener that passes every click on its view to FindPayPwdActivity_.onVerifyClicked,
 * whichever view was clicked.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

class FindPayPwdFirstClickListener implements android.view.View.OnClickListener {

    final FindPayPwdActivity_ activity;

    FindPayPwdFirstClickListener(FindPayPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onVerifyClicked();
    }
}
