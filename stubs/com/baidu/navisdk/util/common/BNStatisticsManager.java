/*
 * Stand-in for the Baidu navigation SDK's BNStatisticsManager: the real one reports usage events
 * to Baidu. Nothing is reported here; events are only logged.
 */
package com.baidu.navisdk.util.common;

import android.content.Context;
import android.util.Log;

public final class BNStatisticsManager {

    private BNStatisticsManager() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("BNStatisticsManager", eventId + " " + label);
    }
}
