/*
 * Static lock and cursor shared by decoders; index may be touched only while holding lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Holder of the lock and the position of the bit-expansion string decoders. */
public final class ArrayState {
    public static final Object lock = new Object();
    public static int index;
}
