/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch: the real one asks Baidu's servers for a route.
 * This one answers a driving search from the request itself, on the main thread after the call
 * returns, as the real one does: one route through the start, the pass-by points and the end,
 * whose distance is the sum of the straight-line (haversine) legs. A start or end without a
 * point finds nothing (RESULT_NOT_FOUND); a missing start or end, or a destroyed search, is
 * refused (returns false, no answer). The policy does not change the answer.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) {
            return false;
        }
        final DrivingRouteResult result;
        if (option.from.location == null || option.to.location == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            List<LatLng> points = new ArrayList<LatLng>();
            points.add(option.from.location);
            for (PlanNode node : option.passBy) {
                if (node != null && node.location != null) {
                    points.add(node.location);
                }
            }
            points.add(option.to.location);
            double distance = 0;
            for (int i = 1; i < points.size(); i++) {
                distance += StandInPlaces.distance(points.get(i - 1), points.get(i));
            }
            List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
            lines.add(new DrivingRouteLine(points, (int) Math.round(distance)));
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
