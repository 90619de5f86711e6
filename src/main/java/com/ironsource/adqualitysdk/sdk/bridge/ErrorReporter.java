package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Reports the SDK's own errors to its log.
 */
public final class ErrorReporter {

    public static void report(String tag, String message, String id, Throwable e, JSONObject data, boolean fatal) {
        report(tag, message + " " + id + (data != null ? " " + data : ""), e, fatal);
    }

    public static void report(String tag, String message, Throwable e, boolean fatal) {
        if (fatal) {
            Logger.logError(tag, message, e);
        } else {
            Logger.log(tag, message, e);
        }
    }
}
