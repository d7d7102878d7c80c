/*
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the answer to a reverse geocode (point to
 * address). The app reads only its error code.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }
}
