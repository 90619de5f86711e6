/*
 * Provides static fields shared by every decoder that locks on lock; index, current and shift hold
 * meaning only while such a decoder holds it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Holder of the lock, position, current char and rotation of the shift-and-rotate string decoders. */
public final class CipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int shift;
}
