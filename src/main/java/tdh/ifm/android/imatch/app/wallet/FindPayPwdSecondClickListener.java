/*
 * Holds the FindPayPwdActivity_ it was built with and calls it on every click. The clicked view
 * argument is never looked at.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

/**
 * Forwards a click to the activity's onSendCodeClicked.
 */
class FindPayPwdSecondClickListener implements android.view.View.OnClickListener {

    final FindPayPwdActivity_ activity;

    FindPayPwdSecondClickListener(FindPayPwdActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClicked();
    }
}
