/*
 * Confirmation dialog on the detail screen. The positive button closes it, sets the activity's
 * checkFlag and calls requestAppointFriend with the activity's carrier; the other button clears
 * checkFlag and closes it.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class DetailAgreementDialog extends CustomDialog {
    final SearchFsDetailActivity activity;

    DetailAgreementDialog(SearchFsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(boolean isPositive, Dialog dialog) {
        if (isPositive) {
            CommonDialog.dismissDialog(dialog);
            // checkFlag is already true by the time requestAppointFriend is called.
            this.activity.checkFlag = true;
            this.activity.requestAppointFriend(this.activity.carrier);
            return;
        }
        this.activity.checkFlag = false;
        CommonDialog.dismissDialog(dialog);
    }
}
