/*
 * Stand-in for the Baidu navigation SDK's RoutePlanNode: a point of a planned route, with where it
 * came from (a source code such as 1 for the current location) and its name and description. A
 * node has data when its point is valid.
 */
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RoutePlanNode {

    GeoPoint point;
    int from;
    String name;
    String description;

    public RoutePlanNode(GeoPoint point, int from, String name, String description) {
        this.point = point;
        this.from = from;
        this.name = name;
        this.description = description;
    }

    public boolean isNodeSettedData() {
        return point != null && point.isValid();
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public GeoPoint getGeoPoint() {
        return point;
    }

    public int getFrom() {
        return from;
    }

    /** For the other stand-ins (RoutePlanModel.getNodeName). */
    public String getName() {
        return name;
    }
}
