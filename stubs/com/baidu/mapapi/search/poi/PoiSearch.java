/*
 * Stand-in for the Baidu map SDK's PoiSearch: the real one asks Baidu's servers. This one answers
 * from the request itself, on the main thread after the call returns, as the real one does:
 * - in a city: one POI named "<city><keyword>" at a point derived from the city and the keyword
 *   (none in a city that StandInPlaces has no point for);
 * - nearby: one POI named after the keyword, half the radius north of the given point;
 * - details: the name, address and location of a POI this search found before.
 * An empty keyword finds nothing (RESULT_NOT_FOUND); a search on a destroyed PoiSearch, or one
 * missing its city or point, is refused (returns false, no answer).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    private static final double METRES_PER_DEGREE_LAT = 111320.0;
    private static int nextUid = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, PoiInfo> found = new HashMap<String, PoiInfo>();
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || isEmpty(option.city)) {
            return false;
        }
        if (isEmpty(option.keyword)) {
            return answer(null);
        }
        LatLng point = StandInPlaces.placePoint(option.city, option.keyword);
        return answer(point == null ? null : newPoi(option.city + option.keyword, option.city, point));
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        if (isEmpty(option.keyword)) {
            return answer(null);
        }
        double dLat = option.radius / 2.0 / METRES_PER_DEGREE_LAT;
        LatLng point = new LatLng(option.location.latitude + dLat, option.location.longitude);
        return answer(newPoi(option.keyword, null, point));
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (destroyed || option == null || option.uid == null) {
            return false;
        }
        final PoiInfo poi = found.get(option.uid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (poi == null) {
                    listener.onGetPoiDetailResult(new PoiDetailResult(
                            SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null));
                } else {
                    listener.onGetPoiDetailResult(new PoiDetailResult(
                            SearchResult.ERRORNO.NO_ERROR, poi.name, poi.address, poi.location));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        found.clear();
    }

    private PoiInfo newPoi(String name, String city, LatLng point) {
        String uid = "poi" + (nextUid++);
        String address = (city != null ? city : "") + name + "附近";
        PoiInfo poi = new PoiInfo(uid, name, address, city, point);
        found.put(uid, poi);
        return poi;
    }

    /** Posts the result: the POI found, or RESULT_NOT_FOUND for null. */
    private boolean answer(PoiInfo poi) {
        final PoiResult result;
        if (poi == null) {
            result = new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        } else {
            List<PoiInfo> pois = new ArrayList<PoiInfo>();
            pois.add(poi);
            result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, pois, null);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
