package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Redeem button listener for the withdrawal page.
 */
class RedeemActivityClickListener implements View.OnClickListener {
    final RedeemActivity_ activity;

    /**
     * 提现activity的点击监听器初始化
     * @param _activity 提现activity
     */

    RedeemActivityClickListener(RedeemActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 提现按钮点击事件
     * @param view 视图
     */

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's onRedeemClick.
        activity.onRedeemClick();
    }
}
