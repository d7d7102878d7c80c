/*
 * Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException: thrown when no Baidu Map
 * app that can navigate is installed.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
