/*
 * Listener that receives an error as a plain string.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface ErrorListener {
    void onError(String error);
}
