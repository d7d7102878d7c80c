/*
 * Observer of navigation route planning for MapActivity that acts only on success; the start,
 * fail, cancel and yaw callbacks do nothing.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;

class MapRouteResultObserver implements IRouteResultObserver {
    MapRouteResultObserver(MapActivity context) {
        this.activity = context;
    }

    @Override
    public void onRoutePlanFail() {

    }

    @Override
    public void onRoutePlanStart() {

    }

    @Override
    public void onRoutePlanSuccess() {
        // On success the navigation map controller is set to layer mode 5, and the RoutePlanModel
        // is fetched from NaviDataEngine and stored on the activity as routeModel.
        BNMapController.getInstance().setLayerMode(5);
        activity.routeModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");

    }

    @Override
    public void onRoutePlanCanceled() {

    }

    @Override
    public void onRoutePlanYawingSuccess() {

    }

    @Override
    public void onRoutePlanYawingFail() {

    }

    final MapActivity activity;
}
