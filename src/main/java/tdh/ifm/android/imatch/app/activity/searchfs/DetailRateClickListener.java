/*
 * Submit handler on the detail screen. It reads an amount from the EditText, checks that it lies
 * in 1 to 999999, and sends it with the fixed price type and the activity's checkFlag under
 * cancelBidCode. It then dismisses the activity's dialog.
 */
package tdh.ifm.android.imatch.app.activity.searchfs;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.imatch.app.CommonUtil;

class DetailRateClickListener implements View.OnClickListener {
    final SearchFsDetailActivity activity;
    private final EditText e;
    private final int price;

    DetailRateClickListener(SearchFsDetailActivity activity, EditText et, int p) {
        this.activity = activity;
        this.e = et;
        this.price = p;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null read counts as "0", which then fails the range check below; an overflowing
            // value such as "9999999999" throws NumberFormatException and shows the same toast.
            if (CommonUtil.isNumeric(this.activity.getEditTextValue(this.e) == null ? "0" : this.activity.getEditTextValue(this.e))) {
                this.activity.pendingAgentId = Integer.valueOf(Integer.parseInt(this.activity.getEditTextValue(this.e) == null ? "0" : this.activity.getEditTextValue(this.e)));
            }
        } catch (NumberFormatException e) {
            CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "报价范围1-999999元的整数");
            return;
        }
        // Valid amounts are 1 to 999999 inclusive; for example 1500 is sent, while 0 or 1000000
        // stop here with a toast.
        if (this.activity.pendingAgentId == null || this.activity.pendingAgentId.intValue() < 1 || this.activity.pendingAgentId.intValue() > 999999) {
            CommonUtil.showToastIfNotNull(this.activity.getApplicationContext(), "报价范围1-999999元的整数");
            return;
        }
        Map<String, Object> params = new HashMap();
        params.put("fsid", this.activity.fsId);
        params.put("rate", this.activity.pendingAgentId);
        params.put("type", Integer.valueOf(this.price));
        params.put("isCheck", Boolean.valueOf(this.activity.checkFlag));
        this.activity.sendRequest(SearchFsDetailActivity.cancelBidCode, params);
        this.activity.dialog.dismiss();
    }
}
