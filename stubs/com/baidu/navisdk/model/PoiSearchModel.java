/*
 * Stand-in for the Baidu navigation SDK's PoiSearchModel: the POIs of the last area search.
 */
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public class PoiSearchModel {

    private final ArrayList<SearchPoi> poiList = new ArrayList<SearchPoi>();

    PoiSearchModel() {
    }

    public ArrayList<SearchPoi> getPoiList() {
        return poiList;
    }
}
