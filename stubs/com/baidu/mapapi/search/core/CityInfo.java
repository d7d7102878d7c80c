/*
 * Stand-in for the Baidu map SDK's CityInfo: a city suggested for an ambiguous POI search, with
 * the number of results there.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
    public int num;

    public CityInfo(String city, int num) {
        this.city = city;
        this.num = num;
    }
}
