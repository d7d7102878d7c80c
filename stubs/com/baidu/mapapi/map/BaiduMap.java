/*
 * Stand-in for the Baidu map SDK's BaiduMap: the map controller behind a MapView. Without a
 * renderer it keeps what the app gives it in fields: the overlays added, the map status (centre
 * and zoom), the traffic layer flag, the info window shown and the click listeners.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /** Zoom levels run from 3 (country) to 21 (street). */
    private static final float MAX_ZOOM = 21f;
    private static final float MIN_ZOOM = 3f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(null, 12f);
    private boolean trafficEnabled;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    /** Adds an overlay; marker options give a Marker. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status, MIN_ZOOM, MAX_ZOOM);
    }

    /** No animation without a renderer: the new status applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** For tests: the overlays on the map now, as a user would see them. */
    public List<Overlay> getOverlaysForTest() {
        return new ArrayList<Overlay>(overlays);
    }

    /** For tests: a tap on a marker, handed to the marker click listener as the map does. */
    public boolean clickMarkerForTest(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
