/*
 * Forwards a click on its view to the shipper personal-center activity's onLevelEditClick, which
 * does the actual work.
 */
package tdh.ifm.android.imatch.app.activity.personal;

import android.view.View;

/**
 * 托运方个人中心点击监听器1
 */

class PersonalMainByShipperFirstClickListener implements View.OnClickListener {
    /**
     * Activity that receives the click; set once in the constructor and never replaced.
     */
    final PersonalMainByShipperActivity_ activity;

    /**
     * 托运方个人中心点击监听器1构造方法
     * @param _activity 托运方个人中心activity
     */

    PersonalMainByShipperFirstClickListener(PersonalMainByShipperActivity_ _activity) {
        activity = _activity;
    }

    /**
     * @param view 页面视图
     */

    @Override
    public void onClick(View view) {
        activity.onLevelEditClick();
    }
}
