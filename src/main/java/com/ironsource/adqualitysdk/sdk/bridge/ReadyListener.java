/*
 * Listener with a single no-argument method, onReady, that returns nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface ReadyListener {
    void onReady();
}
