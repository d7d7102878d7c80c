/*
 * Toggles the live traffic layer on MapActivity's map, showing a toast and swapping
 * trafficButton's icon so the button matches the new state.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.CommonUtil;

class MapTrafficClickListener implements View.OnClickListener {
    MapTrafficClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        // The current state is read from the map on every tap, so the icon follows the layer's
        // real state rather than a separate flag.
        if (!activity.baiduMap.isTrafficEnabled()) {
            activity.baiduMap.setTrafficEnabled(true);
            CommonUtil.showToastIfNotNull(activity.getApplicationContext(), "实时路况已打开");
            activity.trafficButton.setImageResource(R.drawable.main_icon_roadcondition_on);
        } else {
            activity.baiduMap.setTrafficEnabled(false);
            CommonUtil.showToastIfNotNull(activity.getApplicationContext(), "实时路况已关闭");
            activity.trafficButton.setImageResource(R.drawable.main_icon_roadcondition_off);
        }
    }

    final MapActivity activity;
}
