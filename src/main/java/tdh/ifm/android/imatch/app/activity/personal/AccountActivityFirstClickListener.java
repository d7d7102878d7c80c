package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Transaction history listener for the account page.
 */
class AccountActivityFirstClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    /**
     * 账户activity的点击监听器初始化
     * @param _activity 账户activity
     */

    AccountActivityFirstClickListener(AccountActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 交易明细点击事件
     * @param view 视图
     */

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's openTxHistory.
        activity.openTxHistory();
    }
}
