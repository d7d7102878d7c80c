/*
 * Part of the Baidu map SDK stand-in (no counterpart in the SDK): without the map service, places
 * get coordinates derived from their names, and distances are straight lines. A city's point is
 * fixed by its name and lies inside mainland China; a place in a city lies within about 10 km of
 * the city's point.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public final class StandInPlaces {

    private static final double EARTH_RADIUS_M = 6371000.0;

    private StandInPlaces() {
    }

    /** The point of a city (latitude 22-46, longitude 100-122), the same for the same name. */
    public static LatLng cityPoint(String city) {
        int h = city == null ? 0 : city.trim().hashCode();
        // Two multiplicative mixes spread the small hashes of short names over the whole range.
        double lat = 22.0 + ((h * 0x9E3779B1) >>> 8) % 24000 / 1000.0;
        double lon = 100.0 + ((h * 0x85EBCA6B) >>> 8) % 22000 / 1000.0;
        return new LatLng(lat, lon);
    }

    /** The point of a place in a city; the city's own name, or no name, gives the city's point. */
    public static LatLng placePoint(String city, String place) {
        LatLng centre = cityPoint(city);
        if (place == null || place.trim().length() == 0 || place.trim().equals(city == null ? null : city.trim())) {
            return centre;
        }
        int h = place.trim().hashCode();
        double dLat = (((h * 0x9E3779B1) >>> 8) % 2001 - 1000) / 10000.0;
        double dLon = (((h * 0x85EBCA6B) >>> 8) % 2001 - 1000) / 10000.0;
        return new LatLng(centre.latitude + dLat, centre.longitude + dLon);
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double s = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(s)));
    }
}
