/*
 * Stand-in for the Baidu map SDK's MapPoi: a point of interest the user taps on the map. Without
 * a renderer there are no taps, so it carries nothing.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
