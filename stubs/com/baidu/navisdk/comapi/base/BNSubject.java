/*
 * Stand-in for the Baidu navigation SDK's BNSubject: the sender an observer is told about (the
 * first argument of BNPoiSearcherObserver.update).
 */
package com.baidu.navisdk.comapi.base;

public class BNSubject {

    protected BNSubject() {
    }
}
