/*
 * Stand-in for the Baidu map SDK's DrivingRouteOverlay (sample code shipped with the SDK): draws
 * a driving route as markers at its start, pass-by points and end.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    @Override
    List<LatLng> getPoints() {
        return route != null ? route.getPoints() : Collections.<LatLng>emptyList();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // Markers only; the SDK sample also draws the route as a polyline.
        for (LatLng point : getPoints()) {
            options.add(new MarkerOptions().position(point));
        }
        return options;
    }
}
