/*
 * Stand-in for the Baidu navigation SDK's ScreenUtil: screen sizes in pixels and dp conversion.
 */
package com.baidu.navisdk.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dip2px(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The top of the window's visible area, which the status bar covers. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
