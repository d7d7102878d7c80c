/*
 * Stand-in for the Baidu navigation SDK's BNRouteGuider: runs turn-by-turn guidance. Without the
 * navigation engine it only keeps the state it is put in: running or not, paused or not, and the
 * speed of simulated guidance.
 */
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {

    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    private boolean running;
    private boolean paused;
    private int guidanceSpeed;

    private BNRouteGuider() {
    }

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public void startRouteGuide() {
        running = true;
        paused = false;
    }

    public void pauseRouteGuide() {
        paused = true;
    }

    public void resumeRouteGuide() {
        paused = false;
    }

    public void setGuidanceSpeed(int speed) {
        guidanceSpeed = speed;
    }
}
