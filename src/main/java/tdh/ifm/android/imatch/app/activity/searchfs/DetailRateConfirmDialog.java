/*
 * Confirmation dialog whose positive button dismisses it, sets checkFlag and sends the amount
 * already held in pendingAgentId under cancelBidCode. The negative button clears checkFlag and
 * dismisses.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.view.CustomDialog;

class DetailRateConfirmDialog extends CustomDialog {
    final SearchFsDetailActivity activity;

    DetailRateConfirmDialog(SearchFsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(boolean isPositive, Dialog dialog) {
        if (isPositive) {
            CommonDialog.dismissDialog(dialog);
            this.activity.checkFlag = true;
            // priceMode 1 sends type 0 and priceMode 2 sends type 1; any other mode keeps the
            // earlier quoteSubmitted value.
            if (1 == this.activity.priceMode) {
                this.activity.quoteSubmitted = 0;
            } else if (2 == this.activity.priceMode) {
                this.activity.quoteSubmitted = 1;
            }
            Map<String, Object> params = new HashMap();
            params.put("fsid", this.activity.fsId);
            // The rate comes from pendingAgentId as set elsewhere; this dialog does no range check
            // of its own.
            params.put("rate", this.activity.pendingAgentId);
            params.put("type", Integer.valueOf(this.activity.quoteSubmitted));
            params.put("isCheck", Boolean.valueOf(this.activity.checkFlag));
            this.activity.sendRequest(SearchFsDetailActivity.cancelBidCode, params);
            return;
        }
        this.activity.checkFlag = false;
        CommonDialog.dismissDialog(dialog);
    }
}
