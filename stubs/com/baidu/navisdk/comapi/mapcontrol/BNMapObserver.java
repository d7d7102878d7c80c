/*
 * Stand-in for the Baidu navigation SDK's BNMapObserver: told about events of the navigation map
 * (such as taps), in the same form as BNPoiSearcherObserver. Nothing renders the map here, so no
 * event is ever sent.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNMapObserver {

    void update(BNSubject subject, int type, int event, Object arg);
}
