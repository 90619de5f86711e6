package com.ironsource.adqualitysdk.sdk.bridge;

/**
 Holder for a shared lock object and a counter.
 */
public final class LockHolder {

    /**
     * count is a plain int. An increment is atomic only when done while holding a shared lock.
     */
    public static final Object lock = new Object();
    public static int count;
}
