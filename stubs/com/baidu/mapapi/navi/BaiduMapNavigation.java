/*
 * Stand-in for the Baidu map SDK's BaiduMapNavigation: the real one hands a navigation over to
 * the separate Baidu Map app. That app is never installed here, so opening a navigation always
 * reports it missing, and asking for the latest app does nothing.
 */
package com.baidu.mapapi.navi;

import android.content.Context;

public final class BaiduMapNavigation {

    private BaiduMapNavigation() {
    }

    public static void openBaiduMapNavi(NaviPara para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("The Baidu Map app is not installed");
    }

    public static void getLatestBaiduMapApp(Context context) {
    }
}
