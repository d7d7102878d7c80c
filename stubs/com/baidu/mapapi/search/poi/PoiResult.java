/*
 * Stand-in for the Baidu map SDK's PoiResult: the POIs found, or the cities to choose from when
 * the keyword is ambiguous.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;
    private final List<CityInfo> suggestCities;

    public PoiResult(ERRORNO error, List<PoiInfo> pois, List<CityInfo> suggestCities) {
        super(error);
        this.pois = pois != null ? pois : new ArrayList<PoiInfo>();
        this.suggestCities = suggestCities != null ? suggestCities : new ArrayList<CityInfo>();
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }
}
