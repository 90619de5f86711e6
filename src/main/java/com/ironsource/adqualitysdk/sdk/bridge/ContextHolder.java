/*
 * Keeps the application context in a static field: each construction overwrites it, and get()
 * returns null until the first construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/** Keeps the application's context for the device-info helpers that are called without one (SystemInfoUtils). */
final class ContextHolder {
    private static Context appContext;

    ContextHolder(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context get() {
        return appContext;
    }
}
