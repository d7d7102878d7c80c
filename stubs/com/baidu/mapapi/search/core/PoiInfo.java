/*
 * Stand-in for the Baidu map SDK's PoiInfo: one point of interest found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public LatLng location;

    public PoiInfo(String uid, String name, String address, String city, LatLng location) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.city = city;
        this.location = location;
    }
}
