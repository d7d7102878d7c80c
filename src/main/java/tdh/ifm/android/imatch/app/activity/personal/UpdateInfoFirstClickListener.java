/*
 * Forwards a click on its view to the edit-info activity's openCompleteCertification, which
 * performs the navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * 修改资料点击监听器
 */

class UpdateInfoFirstClickListener implements View.OnClickListener {

    /**
     * Activity that receives the click; set once in the constructor.
     */
    final UpdateInfoActivity_ activity;

    /**
     * 修改资料点击监听器构造方法
     *
     * @param _activity 修改资料activity
     */

    UpdateInfoFirstClickListener(UpdateInfoActivity_ _activity) {
        activity = _activity;
    }

    /**
     * @param view 页面视图
     */

    @Override
    public void onClick(View view) {
        activity.openCompleteCertification();
    }
}
