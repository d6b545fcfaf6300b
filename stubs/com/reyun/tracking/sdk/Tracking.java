/*
 * Every public method only passes its name and arguments to log, which joins them as one line such
 * as setAdClick(home, 7) instead of reporting the event.
 */
package com.reyun.tracking.sdk;

import android.util.Log;

/**
 * Stand-in for the tracking SDK (not served here; there is no tracking server). Each call writes its
 * name and arguments to the log.
 */
public class Tracking {
    private static void log(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ", ").append(args[i]);
        }
        Log.i("Tracking", line.append(')').toString());
    }

    public static void setLoginSuccessBusiness(String accountId) {
        log("setLoginSuccessBusiness", accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        log("setRegisterWithAccountID", accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currency, float amount) {
        log("setPayment", transactionId, paymentType, currency, amount);
    }

    public static void setPageDuration(String page, long duration) {
        log("setPageDuration", page, duration);
    }

    public static void setAdShow(String page, String id, String name) {
        log("setAdShow", page, id, name);
    }

    public static void setAdClick(String page, String id) {
        log("setAdClick", page, id);
    }

    public static void setAppDuration(long duration) {
        log("setAppDuration", duration);
    }

    public static void setEvent(String eventName) {
        log("setEvent", eventName);
    }
}
