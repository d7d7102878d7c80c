/*
 * Stand-in for the Baidu map SDK's OnGetPoiSearchResultListener: receives POI search results and
 * POI details.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
