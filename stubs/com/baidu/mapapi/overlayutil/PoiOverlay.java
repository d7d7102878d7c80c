/*
 * Stand-in for the Baidu map SDK's PoiOverlay (sample code shipped with the SDK): draws the POIs
 * of a search result as markers titled with their names. As a marker click listener it turns a
 * click on one of them into onPoiClick with the POI's index.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager implements BaiduMap.OnMarkerClickListener {

    private PoiResult result;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult result) {
        this.result = result;
    }

    public PoiResult getPoiResult() {
        return result;
    }

    /** Called with the index of the clicked POI in getPoiResult().getAllPoi(). */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<PoiInfo> pois = result != null ? result.getAllPoi() : new ArrayList<PoiInfo>();
        for (int i = 0; i < pois.size(); i++) {
            LatLng p = pois.get(i).location;
            // Matched by position, so any marker at a POI's point counts; the SDK sample reads an
            // index stored in its own marker.
            if (p != null && p.latitude == marker.getPosition().latitude
                    && p.longitude == marker.getPosition().longitude) {
                return onPoiClick(i);
            }
        }
        return false;
    }

    @Override
    List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (result != null) {
            for (PoiInfo poi : result.getAllPoi()) {
                if (poi.location != null) {
                    points.add(poi.location);
                }
            }
        }
        return points;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (result != null) {
            for (PoiInfo poi : result.getAllPoi()) {
                if (poi.location != null) {
                    options.add(new MarkerOptions().position(poi.location).title(poi.name));
                }
            }
        }
        return options;
    }
}
