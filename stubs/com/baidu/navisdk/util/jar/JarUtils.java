/*
 * Stand-in for the Baidu navigation SDK's JarUtils: the real one loads the SDK's own resources
 * from its jar. There are no such resources here; the navigation code names the app's resources,
 * so this uses the resources of the last context it was given (inflate, loadAnimation), or the
 * system resources before that.
 */
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class JarUtils {

    private static Context context;

    private JarUtils() {
    }

    public static Resources getResources() {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        JarUtils.context = context.getApplicationContext();
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static Animation loadAnimation(Context context, int animationId) {
        JarUtils.context = context.getApplicationContext();
        return AnimationUtils.loadAnimation(context, animationId);
    }
}
