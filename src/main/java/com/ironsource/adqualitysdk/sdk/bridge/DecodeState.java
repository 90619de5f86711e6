/*
 * Holds global mutable index counters and character buffers as static fields, alongside one shared
 * lock object that callers can synchronize on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState {
    public static final Object lock = new Object();

    public static int index;
    public static int indexA;
    public static int indexB;
    public static int indexC;
    public static int indexD;
    public static int tempA;
    public static char charBuf;
    public static char charTemp;
}
