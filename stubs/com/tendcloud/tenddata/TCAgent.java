/*
 * Stand-in for the TalkingData analytics SDK's TCAgent: the real one sends usage events and page
 * views to TalkingData. Here nothing is sent: the calls do nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
