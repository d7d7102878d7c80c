/*
 * Popup button handler that requests a driving route from currentPosition to targetPosition with
 * the time-first policy, then closes poiPopup. The route reply arrives asynchronously through
 * routePlanSearch's result listener.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import android.view.View;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;

class ToPoiClickListener implements View.OnClickListener {
    ToPoiClickListener(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        PlanNode stNode = PlanNode.withLocation(activity.currentPosition);
        PlanNode enNode = PlanNode.withLocation(activity.targetPosition);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        activity.routePlanSearch.drivingSearch(option
                .from(stNode)
                .to(enNode));
        // The popup closes right after the request is sent, without waiting for the route.
        activity.poiPopup.dismiss();
    }

    final MapActivity activity;

}
