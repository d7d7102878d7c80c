/*
 * Stand-in for the Baidu map SDK's GeoCodeResult: the answer to a geocode (address to point).
 * The app reads only its error code.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
