/*
 * Forwards a click on its view to the account activity's openPayment, so the navigation itself
 * lives in the activity.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * 支付管理点击响应监听器
 */

class AccountActivityFourthClickListener  implements View.OnClickListener {
    /**
     * Activity that handles the click; assigned once in the constructor.
     */
    final AccountActivity_ activity;

    /**
     * 支付管理点击响应监听器构造方法
     * @param _activity 账户activity
     */

    AccountActivityFourthClickListener(AccountActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 跳转支付管理响应事件
     * @param view 视图
     */

    @Override
    public void onClick(View view) {
        activity.openPayment();
    }
}
