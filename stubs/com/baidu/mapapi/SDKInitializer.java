/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the real one loads the native map engine; here
 * there is nothing to load, so initialize only checks its argument.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }
}
