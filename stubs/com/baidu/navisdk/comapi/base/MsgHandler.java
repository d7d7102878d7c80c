/*
 * Stand-in for the Baidu navigation SDK's MsgHandler: a main-thread Handler for messages of the
 * navigation engine, handed to onNaviSysCoreMessage with their id. The engine is absent, so only
 * messages the app sends itself arrive.
 */
package com.baidu.navisdk.comapi.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MsgHandler extends Handler {

    public MsgHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        onNaviSysCoreMessage(msg.what, msg);
    }

    /** Returns whether the message was handled; the base handles none. */
    public boolean onNaviSysCoreMessage(int msgId, Message msg) {
        return false;
    }
}
