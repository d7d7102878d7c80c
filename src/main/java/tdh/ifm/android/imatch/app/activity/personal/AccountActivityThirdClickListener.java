/*
 * Forwards a click on its view to the account activity's openRedeem, which performs the
 * navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

class AccountActivityThirdClickListener implements View.OnClickListener {
    /**
     * Activity that handles the click; assigned once in the constructor.
     */
    final AccountActivity_ activity;

    /**
     * 提现点击响应构造方法
     *
     * @param _activity 账户activity
     */

    AccountActivityThirdClickListener(AccountActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 跳转提现响应事件
     *
     * @param view 视图
     */

    @Override
    public void onClick(View view) {
        activity.openRedeem();
    }
}
