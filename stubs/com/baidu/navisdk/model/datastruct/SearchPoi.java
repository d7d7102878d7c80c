/*
 * Stand-in for the Baidu navigation SDK's SearchPoi: a POI found by an area search, with its name
 * and the point it is shown at (invalid until set).
 */
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchPoi {

    public String mName = "";
    public GeoPoint mViewPoint = new GeoPoint();

    public SearchPoi() {
    }
}
