/*
 * Forwards a click on its view to the shipper personal-center activity's onEvaluateClick, which
 * carries out the navigation.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * 托运方个人中心点击监听器2
 */

class PersonalMainByShipperSecondClickListener
        implements View.OnClickListener {
    /**
     * Activity that receives the click; set once in the constructor and never replaced.
     */
    final PersonalMainByShipperActivity_ activity;

    /**
     * 托运方个人中心点击监听器2构造方法
     * @param _activity 托运方个人中心activity
     */

    PersonalMainByShipperSecondClickListener(
            PersonalMainByShipperActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 跳转评价按钮响应事件
     * @param view 页面视图
     */

    @Override
    public void onClick(View view) {
        activity.onEvaluateClick();
    }
}
