/*
 * Driving-route overlay that draws on the given BaiduMap and keeps a reference to the
 * DistanceActivity that created it.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * 路径覆盖类
 *
 */
class ActivityRouteOverlay extends DrivingRouteOverlay {
    final DistanceActivity activity;

    public ActivityRouteOverlay(DistanceActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }
}
