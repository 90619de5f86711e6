/*
 * One-method callback interface with nothing but runPending; the implementer decides what is
 * flushed and when it gets called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Runs what waited: the requests made to a Config before it started.
 */
interface Listener {
    void runPending();
}
