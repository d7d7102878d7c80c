/*
 * Forwards a click on its view to the shipper personal-center activity's onCheckUpdateClick, which
 * carries out the update check.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * 托运方个人中心点击监听器6
 */

class PersonalMainByShipperSixthClickListener
        implements View.OnClickListener {
    /**
     * Activity that receives the click; set once in the constructor and never replaced.
     */
    final PersonalMainByShipperActivity_ activity;

    /**
     * 托运方个人中心点击监听器6构造方法
     * @param _activity 托运方个人中心activity
     */

    PersonalMainByShipperSixthClickListener(
            PersonalMainByShipperActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 监听版本更新点击事件
     * @param view 页面视图
     */

    @Override
    public void onClick(View view) {
        activity.onCheckUpdateClick();
    }
}
