/*
 * Stand-in for the Baidu location SDK's LocationClient: the real one locates the device. This one
 * reports the location a test or a setting gives it: the fix passed to setTestLocation, or else,
 * when the system properties location.lat and location.lon are both set, a fix at that point.
 * With neither there is no fix and nothing is reported. After start() and after each
 * requestLocation() the fix goes to every registered listener on the main thread, once the call
 * has returned (a fix still pending is not sent twice, and none is sent after stop()).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private static BDLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    /**
     * The context is ignored here; the SDK's client needs it to reach location services.
     */
    public LocationClient(Context context) {
    }

    /** For tests: the fix every client reports from now on; null goes back to the properties. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when the request was taken, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        if (pending) {
            return;
        }
        pending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                BDLocation fix = currentFix();
                if (!started || fix == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    private static BDLocation currentFix() {
        if (testLocation != null) {
            return testLocation;
        }
        String lat = System.getProperty("location.lat");
        String lon = System.getProperty("location.lon");
        if (lat == null || lon == null) {
            return null;
        }
        try {
            BDLocation fix = new BDLocation();
            fix.setLatitude(Double.parseDouble(lat));
            fix.setLongitude(Double.parseDouble(lon));
            return fix;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
