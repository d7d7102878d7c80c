/*
 * Stand-in for the Baidu map SDK's DrivingRouteLine: one driving route, here the straight legs
 * between its points, with its length in metres.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {

    private final List<LatLng> points;
    private final int distance;

    DrivingRouteLine(List<LatLng> points, int distance) {
        this.points = Collections.unmodifiableList(points);
        this.distance = distance;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    /** Start, pass-by points and end, in order (for the overlay stand-in; not in the SDK). */
    public List<LatLng> getPoints() {
        return points;
    }
}
