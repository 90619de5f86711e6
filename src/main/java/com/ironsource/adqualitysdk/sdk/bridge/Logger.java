/*
 * Static pass-throughs to android.util.Log at the error, info, warning and debug levels, some
 * taking a Throwable. Several names map to the same level: logError and error both log errors, and
 * log and debug both log debug messages, so they behave alike.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

import org.json.JSONObject;

/**
 * The SDK's log.
 */
public final class Logger {

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, Throwable e) {
        Log.d(tag, message, e);
    }

    public static void log(String tag, String message, JSONObject data) {
        // The JSON object is appended by string concatenation after a space, so a null object
        // prints as null.
        Log.d(tag, message + " " + data);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void warn(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
