/*
 * Stand-in for the Baidu map SDK's MapStatus: the map's centre and zoom level, built with
 * MapStatus.Builder.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** Centre of the map; null until something sets it. */
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** A builder without a zoom keeps the map's zoom when applied (NaN marks "unset"). */
        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
