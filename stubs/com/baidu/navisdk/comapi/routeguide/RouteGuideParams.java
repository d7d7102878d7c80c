/*
 * Stand-in for the Baidu navigation SDK's RouteGuideParams: tables that map the subtype of a road
 * warning (joint, blind bend, slope, rock fall, narrow road) to the index of its icon. Here
 * subtype i simply shows icon i.
 */
package com.baidu.navisdk.comapi.routeguide;

public final class RouteGuideParams {

    public static final int[] AssistType = {0, 1, 2, 3, 4, 5, 6, 7};
    public static final int[] JointType = {0, 1, 2, 3, 4, 5, 6, 7};
    public static final int[] BlindBendType = {0, 1, 2, 3, 4, 5, 6, 7};
    public static final int[] SlopType = {0, 1, 2, 3, 4, 5, 6, 7};
    public static final int[] RockFallType = {0, 1, 2, 3, 4, 5, 6, 7};
    public static final int[] NarrowType = {0, 1, 2, 3, 4, 5, 6, 7};

    private RouteGuideParams() {
    }
}
