/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: the icon of a marker, here just the drawable
 * resource it comes from.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
