/*
 * Stand-in for the Baidu navigation SDK's VMsg: where handlers register for navigation engine
 * messages. The engine is absent, so registered handlers are only kept.
 */
package com.baidu.navisdk.vi;

import com.baidu.navisdk.comapi.base.MsgHandler;

import java.util.ArrayList;
import java.util.List;

public final class VMsg {

    private static final List<MsgHandler> handlers = new ArrayList<MsgHandler>();

    private VMsg() {
    }

    public static synchronized void registerMessageHandler(MsgHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }
}
