/*
 * Stand-in for the Baidu navigation SDK's JNITools (native helpers): LL2MC converts longitude and
 * latitude in degrees to spherical Mercator metres, returned as the ints "MCx" and "MCy".
 */
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public final class JNITools {

    private static final double HALF_WORLD_M = 20037508.34;

    private JNITools() {
    }

    public static Bundle LL2MC(double longitude, double latitude) {
        double lat = Math.max(-85.0, Math.min(85.0, latitude));
        double x = longitude * HALF_WORLD_M / 180.0;
        double y = Math.log(Math.tan(Math.toRadians(90.0 + lat) / 2.0)) * HALF_WORLD_M / Math.PI;
        Bundle bundle = new Bundle();
        bundle.putInt("MCx", (int) Math.round(x));
        bundle.putInt("MCy", (int) Math.round(y));
        return bundle;
    }
}
