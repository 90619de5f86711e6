/*
 * Callback with a single no-argument method, onFrame, that returns nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface Callback {
    void onFrame();
}
