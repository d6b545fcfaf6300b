package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK (not served here; no ad service is rebuilt): only what Api calls.
 * Loads answer at once. The three counters are for tests alone: each makes that many of the next
 * loads fail, shown ads close before their end, or reward ads fail to play.
 */
public class TTAdSdk {
    public static int failLoads;
    public static int closeEarly;
    public static int failPlays;
    private static TTAdManager adManager;

    /**
     * Unlike the SDK's init, nothing starts here: it only logs the app id and makes a manager.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init: appId = " + config.appId);
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static boolean loadFails() {
        return failLoads > 0 && failLoads-- > 0;
    }

    static boolean closesEarly() {
        return closeEarly > 0 && closeEarly-- > 0;
    }

    static boolean playFails() {
        return failPlays > 0 && failPlays-- > 0;
    }
}
