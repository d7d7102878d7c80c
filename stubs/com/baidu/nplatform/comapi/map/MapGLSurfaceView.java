/*
 * Stand-in for the Baidu navigation SDK's MapGLSurfaceView: the surface the navigation map is
 * drawn on. Nothing draws here; it is a plain GLSurfaceView without a renderer.
 */
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class MapGLSurfaceView extends GLSurfaceView {

    public MapGLSurfaceView(Context context) {
        super(context);
    }

    public MapGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
