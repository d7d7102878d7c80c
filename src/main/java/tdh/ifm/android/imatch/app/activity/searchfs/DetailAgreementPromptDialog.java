/*
 * Confirmation dialog built on DriverOrderDialog that needs its checkbox ticked. The agreement
 * link opens the protocol with the stored message, and confirming with the box ticked dismisses it
 * and calls sendDispatchRequest. Unlike the order dialog, it leaves the activity's carrier
 * untouched.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import tdh.ifm.android.common.util.DialogUtil;
import tdh.ifm.android.common.util.DriverOrderDialog;
import tdh.ifm.android.imatch.app.CommonUtil;

class DetailAgreementPromptDialog extends DriverOrderDialog {
    final SearchFsDetailActivity activity;
    private final Context toastContext;
    private final String message;

    DetailAgreementPromptDialog(SearchFsDetailActivity activity, Context context, Context toastContext, String str) {
        super(context);
        this.activity = activity;
        this.toastContext = toastContext;
        this.message = str;
    }

    @Override
    public void onAgreementClick() {
        this.activity.openProtocol(this.message);
    }

    @Override
    public void onCheckChanged(CheckBox check) {
    }

    @Override
    public void onConfirmClick(boolean isPositive, Dialog dialog, boolean isChecked) {
        if (isPositive) {
            if (isChecked) {
                DialogUtil.dismissDialog(dialog);
                this.activity.sendDispatchRequest();
                return;
            }
            // Confirming unticked keeps the dialog open and shows a toast asking for the tick; the
            // negative button just dismisses.
            CommonUtil.showToastIfNotNull(this.toastContext, "请勾选协议");
        } else {
            DialogUtil.dismissDialog(dialog);
        }
    }
}
