package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * Submit button listener for the change password page.
 */
class ChangePwdClickListener implements View.OnClickListener {
    final ChangePwdActivity_ activity;

    /**
     * 修改密码activity的点击监听器初始化
     * @param _activity 更改密码界面
     */

    ChangePwdClickListener(ChangePwdActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 提交按钮点击事件
     * @param view 页面视图
     */

    @Override
    public void onClick(View view) {
        // The click is handled by the activity's submitPasswordChange.
        activity.submitPasswordChange();
    }
}
