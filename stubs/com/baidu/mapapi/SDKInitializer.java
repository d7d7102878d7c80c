/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the real one loads the native map engine; here
 * there is nothing to load, so initialize checks its argument and lets the search stand-ins read
 * the app's city table (StandInPlaces).
 */
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.search.core.StandInPlaces;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        StandInPlaces.useCitiesOf(context);
    }
}
