/*
 * Agreement dialog on the detail screen that only allows a dispatch once its checkbox is ticked.
 * Its agreement link opens the protocol with the stored message. Confirming with the box ticked
 * dismisses the dialog, calls sendDispatchRequest and then records the given ItemInfo as the
 * activity's carrier.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import tdh.ifm.android.common.util.AppointDialog;
import tdh.ifm.android.common.util.DialogUtil;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.entity.ItemInfo;

class DetailAgreementOrderDialog extends AppointDialog {
    final SearchFsDetailActivity activity;
    private final ItemInfo agreement;
    private final Context toastContext;
    private final String message;

    DetailAgreementOrderDialog(SearchFsDetailActivity activity, Context context, ItemInfo itemInfo, Context toastContext, String str) {
        super(context);
        this.activity = activity;
        this.agreement = itemInfo;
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
                // carrier is assigned only after sendDispatchRequest has been called, so anything
                // that call reads from carrier synchronously is still the earlier value.
                this.activity.carrier = this.agreement;
                return;
            }
            // Without the tick the dialog stays open and a toast asks for the agreement to be
            // ticked.
            CommonUtil.showToastIfNotNull(this.toastContext, "请勾选协议");
        } else {
            DialogUtil.dismissDialog(dialog);
        }
    }
}
