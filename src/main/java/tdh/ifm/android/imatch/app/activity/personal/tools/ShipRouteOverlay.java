package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * Driving route overlay holding the ship map activity; drawing is inherited unchanged.
 */
class ShipRouteOverlay extends DrivingRouteOverlay {
    public ShipRouteOverlay(ShipMapActivity context, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = context;
    }

    final ShipMapActivity activity;
}
