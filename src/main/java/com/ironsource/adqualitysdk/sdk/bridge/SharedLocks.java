package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holder for a shared lock and two counters.
 */
public final class SharedLocks {

    public static int lockCountA;
    public static int lockCountB;

    public static final Object lock = new Object();
}
