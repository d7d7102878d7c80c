/*
 * Stand-in for the Baidu navigation SDK's GeoPoint: a point in 1e-5 degree units (despite the E6
 * in the getter names, callers divide by 100000). A point made without coordinates is not valid.
 */
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {

    private int longitudeE6;
    private int latitudeE6;
    private boolean valid;

    public GeoPoint() {
    }

    public GeoPoint(int longitudeE6, int latitudeE6) {
        this.longitudeE6 = longitudeE6;
        this.latitudeE6 = latitudeE6;
        this.valid = Math.abs(longitudeE6) <= 180 * 100000 && Math.abs(latitudeE6) <= 90 * 100000;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return "GeoPoint(" + longitudeE6 + ", " + latitudeE6 + ")";
    }
}
