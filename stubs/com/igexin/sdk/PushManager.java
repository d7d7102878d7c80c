/*
 * Stand-in for the Getui push SDK's PushManager: the real one registers the device with Getui's
 * push service. Here there is no push service: every call is accepted and does nothing, so the
 * app goes on as after a successful call. Push messages reach the app through its own push
 * client instead.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}
