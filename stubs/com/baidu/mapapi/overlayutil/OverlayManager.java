/*
 * Stand-in for the Baidu map SDK's overlay utilities (sample code shipped with the SDK): base of
 * DrivingRouteOverlay and PoiOverlay. A subclass says which overlays it draws; this adds them to
 * the map, and centres and zooms the map on them.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

abstract class OverlayManager {

    final BaiduMap baiduMap;

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The points the overlay covers, used by zoomToSpan. */
    abstract List<LatLng> getPoints();

    public abstract List<OverlayOptions> getOverlayOptions();

    public void addToMap() {
        for (OverlayOptions options : getOverlayOptions()) {
            baiduMap.addOverlay(options);
        }
    }

    /** Centres the map on the overlay and picks the zoom at which its span fits. */
    public void zoomToSpan() {
        List<LatLng> points = getPoints();
        if (points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        // The SDK sample fits the bounds with newLatLngBounds; here a 0.7-degree span gives level
        // 9.
        double span = Math.max(maxLat - minLat, maxLon - minLon);
        // Each zoom level halves the degrees shown; level 3 shows about 45 degrees.
        float zoom = span <= 0 ? 18f : (float) Math.floor(3 + Math.log(45 / span) / Math.log(2));
        LatLng centre = new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(centre).zoom(zoom).build()));
    }
}
