/*
 * DrivingRouteOverlay for MapActivity's routes that stores the activity and keeps the base
 * overlay's drawing unchanged.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

class MapRouteOverlay extends DrivingRouteOverlay {
    public MapRouteOverlay(MapActivity context, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = context;
    }

    final MapActivity activity;
}
