/*
 * Forwards a click on its view to the shipper personal-center activity's onExitClick, which
 * carries out the exit handling.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * 托运方个人中心点击监听器5
 */

class PersonalMainByShipperFifthClickListener
        implements View.OnClickListener {
    /**
     * Activity that receives the click; set once in the constructor and never replaced.
     */
    final PersonalMainByShipperActivity_ activity;

    /**
     * 托运方个人中心点击监听器5构造方法
     * @param _activity 托运方个人中心activity
     */

    PersonalMainByShipperFifthClickListener(
            PersonalMainByShipperActivity_ _activity) {
        activity = _activity;
    }

    /**
     * 退出按钮响应事件
     * @param view 页面视图
     */

    @Override
    public void onClick(View view) {
        activity.onExitClick();
    }
}
