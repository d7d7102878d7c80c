/*
 * Stand-in for the Baidu navigation SDK's IRouteResultObserver: told how a route plan goes.
 */
package com.baidu.navisdk.comapi.routeplan;

public interface IRouteResultObserver {

    void onRoutePlanStart();

    void onRoutePlanSuccess();

    void onRoutePlanFail();

    void onRoutePlanCanceled();

    void onRoutePlanYawingSuccess();

    void onRoutePlanYawingFail();
}
