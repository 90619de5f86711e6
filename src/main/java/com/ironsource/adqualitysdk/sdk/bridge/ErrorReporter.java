/*
 * Formats an error into one log line and passes it to Logger, through logError when fatal and
 * through log otherwise.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Reports the SDK's own errors to its log.
 */
public final class ErrorReporter {

    public static void report(String tag, String message, String id, Throwable e, JSONObject data, boolean fatal) {
        // The id is always appended after a space. data is appended only when non-null, so a
        // missing data object adds nothing rather than the text null.
        report(tag, message + " " + id + (data != null ? " " + data : ""), e, fatal);
    }

    /** An error that a tracked page reports about itself, in four fields. */
    public static void reportMessage(String tag, String message, String id, String details) {
        report(tag, message + " " + id + " " + details, null, false);
    }

    public static void report(String tag, String message, Throwable e, boolean fatal) {
        if (fatal) {
            Logger.logError(tag, message, e);
        } else {
            Logger.log(tag, message, e);
        }
    }
}
