/*
 * Stand-in for the Baidu navigation SDK's LogUtil: its debug log. The navigation code logs
 * everything through e(), so the messages go to the debug level.
 */
package com.baidu.navisdk.util.common;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
