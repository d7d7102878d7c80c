/*
 * Holds the FindPayPwdTwoActivity_ passed in at construction and calls it on every click. The
 * clicked view argument is never looked at.
 */
package tdh.ifm.android.imatch.app.wallet;

import android.view.View;

/**
 * Forwards a click to the activity's onResetClicked.
 */
class FindPayPwdTwoClickListener implements android.view.View.OnClickListener {

    final FindPayPwdTwoActivity_ activity;

    FindPayPwdTwoClickListener(FindPayPwdTwoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onResetClicked();
    }
}
