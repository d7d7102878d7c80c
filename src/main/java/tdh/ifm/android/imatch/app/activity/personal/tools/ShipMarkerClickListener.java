/*
 * Marker click listener for ShipMapActivity that shows the stored infoWindow, which
 * ShipRoutePlanListener builds, and consumes every marker tap by returning true.
 */
package tdh.ifm.android.imatch.app.activity.personal.tools;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class ShipMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    ShipMarkerClickListener(ShipMapActivity context) {
        this.activity = context;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With no infoWindow set, the tap is still consumed but nothing is shown.
        if (activity.infoWindow != null) {
            activity.baiduMap.showInfoWindow(activity.infoWindow);
        }
        return true;
    }

    final ShipMapActivity activity;
}
