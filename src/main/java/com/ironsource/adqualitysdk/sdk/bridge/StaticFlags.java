package com.ironsource.adqualitysdk.sdk.bridge;

/**
 Holder for shared static primitive fields and a lock object.
 */
public final class StaticFlags {

    /**
     * The fields below are not volatile. Threads sharing them see each other's writes reliably
     * only when synchronized on a common lock.
     */
    public static final Object lock = new Object();

    public static byte flagByte;
    public static char flagChar;
    public static int flagInt;
    public static char marker;
    public static int counter;
}
