/*
 * Confirmation dialog for a withdrawal. The amount, bank name and account number are fixed when
 * the dialog is built. On confirmation they are sent, together with the account name, as request
 * 800400 through the redeem activity; cancelling only closes the dialog.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.util.CommonDialog;

class RedeemConfirmDialog extends CommonDialog {
    final RedeemActivity activity;
    private final String amount;
    private final String bankName;
    private final String accountNo;

    /**
     * 提现确认提示框构造方法
     *
     * @param _activity 提现activity
     * @param _context activity对应上下文
     * @param _amount0 提现金额
     * @param _bankName0 银行名称
     * @param _accountNo0 银行账户号码
     */

    RedeemConfirmDialog(RedeemActivity _activity,
                        Context _context,
                        String _amount0,
                        String _bankName0,
                        String _accountNo0) {
        super(_context);
        activity = _activity;
        amount = _amount0;
        bankName = _bankName0;
        accountNo = _accountNo0;
    }

    /**
     * 提现确认按钮点击时的后续处理事件
     * @param checked 是否确认
     * @param dialog 对话框
     */

    @Override
    public void onConfirmClick(boolean checked, Dialog dialog) {
        if (checked) {
            // Both branches dismiss the dialog, and here it is closed before the request is sent.
            CommonDialog.dismissDialog(dialog);
            Map<String, String> params = new HashMap<String, String>();
            params.put("amount", amount);
            // The account name is read from the activity's field when the user confirms, unlike
            // the other three values, which were captured in the constructor.
            String accountNameText = activity.accountNameText.getText().toString();
            params.put("account_name", accountNameText);
            params.put("bank_name", bankName);
            params.put("account_no", accountNo);
            activity.sendRequest(800400, params);
        } else {
            CommonDialog.dismissDialog(dialog);
        }
    }
}
