/*
 * Stand-in for the Baidu navigation SDK's SysOSAPI: facts about the device; density is the
 * screen's display density (1.0 at 160 dpi).
 */
package com.baidu.navisdk.util;

import android.content.res.Resources;

public final class SysOSAPI {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private SysOSAPI() {
    }
}
