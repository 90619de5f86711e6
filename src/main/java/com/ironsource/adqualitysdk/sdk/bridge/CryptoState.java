/*
 * Shared loop index, scratch char and lock that ModuloOperator's decode uses as working state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CryptoState {
    public static int index;
    public static char scratch;
    public static final Object lock = new Object();
}
