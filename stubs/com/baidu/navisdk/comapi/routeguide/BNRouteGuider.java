/*
 * Stand-in for the Baidu navigation SDK's BNRouteGuider: runs turn-by-turn guidance. Without the
 * navigation engine it only keeps the state it is put in: running or not, paused or not, the
 * speed of simulated guidance, and the car's position (invalid until the host or a test sets it,
 * as the location source would).
 */
package com.baidu.navisdk.comapi.routeguide;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class BNRouteGuider {

    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    private boolean running;
    private boolean paused;
    private int guidanceSpeed;
    private GeoPoint carPoint = new GeoPoint();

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

    public int getGuidanceSpeed() {
        return guidanceSpeed;
    }

    public void stopRouteGuide() {
        running = false;
        paused = false;
    }

    public boolean isRouteGuideRunning() {
        return running;
    }

    public boolean isRouteGuidePaused() {
        return paused;
    }

    /** Where the car is: the point the location source last reported. */
    public GeoPoint getCarPoint() {
        return carPoint;
    }

    public void setCarPoint(GeoPoint point) {
        carPoint = point != null ? point : new GeoPoint();
    }
}
