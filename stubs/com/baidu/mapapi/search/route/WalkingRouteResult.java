/*
 * Stand-in for the Baidu map SDK's WalkingRouteResult: the app never searches walking routes,
 * so it only names the type.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

    public WalkingRouteResult(ERRORNO error) {
        super(error);
    }
}
