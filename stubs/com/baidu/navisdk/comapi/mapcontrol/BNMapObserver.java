/*
 * Stand-in for the Baidu navigation SDK's BNMapObserver: told about events of the navigation map
 * (such as taps), in the same form as BNPoiSearcherObserver. Nothing renders the map here, so an
 * event comes only from whoever plays the map view (BNMapController.notifyObservers): a single tap
 * is type TYPE_GESTURE, event EVENT_SINGLE_TAP, with the MotionEvent as its argument.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNMapObserver {

    int TYPE_GESTURE = 2;
    int EVENT_SINGLE_TAP = 257;

    void update(BNSubject subject, int type, int event, Object arg);
}
