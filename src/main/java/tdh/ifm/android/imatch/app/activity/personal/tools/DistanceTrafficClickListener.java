/*
 * Toggles live traffic on DistanceActivity's map. Each click reads the map's current traffic
 * state, flips it, shows a toast naming the new state and swaps the button icon to the matching on
 * or off drawable.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.R;

class DistanceTrafficClickListener implements View.OnClickListener {
    final DistanceActivity activity;

    DistanceTrafficClickListener(DistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The map itself holds the state, so the icon and toast follow the map even if traffic was
        // switched by other code.
        if (!activity.baiduMap.isTrafficEnabled()) {
            activity.baiduMap.setTrafficEnabled(true);
            CommonUtil.showToastIfNotNull(
                    activity.getApplicationContext(),
                    "实时路况已打开");
            activity.trafficButton
                    .setImageResource(R.drawable.main_icon_roadcondition_on);
        } else {
            activity.baiduMap.setTrafficEnabled(false);
            CommonUtil.showToastIfNotNull(
                    activity.getApplicationContext(),
                    "实时路况已关闭");
            activity.trafficButton
                    .setImageResource(R.drawable.main_icon_roadcondition_off);
        }
    }
}
