/*
 * Stand-in for the Baidu navigation SDK's SearchCircle: centre and radius (metres) of an area
 * search.
 */
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class SearchCircle {

    public GeoPoint mCenter;
    public int mRadius;

    public SearchCircle(GeoPoint center, int radius) {
        this.mCenter = center;
        this.mRadius = radius;
    }

    @Override
    public String toString() {
        return mCenter + " r=" + mRadius;
    }
}
