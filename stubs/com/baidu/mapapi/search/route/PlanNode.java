/*
 * Stand-in for the Baidu map SDK's PlanNode: a start, end or pass-by point of a route, given as a
 * point or as a place in a city (which gets the point StandInPlaces finds for it, or none).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;

public class PlanNode {

    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }

    /** A node without a city name has no point. */
    public static PlanNode withCityNameAndPlaceName(String city, String place) {
        if (city == null || city.trim().length() == 0) {
            return new PlanNode(null);
        }
        return new PlanNode(StandInPlaces.placePoint(city, place));
    }
}
