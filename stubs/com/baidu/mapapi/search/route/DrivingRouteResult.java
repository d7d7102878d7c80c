/*
 * Stand-in for the Baidu map SDK's DrivingRouteResult: the routes a driving search found.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> lines;

    public DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> lines) {
        super(error);
        this.lines = lines != null ? lines : new ArrayList<DrivingRouteLine>();
    }

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }
}
