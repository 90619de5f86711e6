/*
 * Provides one shared instance with four tables of 256 ints each, zero-filled by Java when
 * created.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Holder of the four substitution tables of the block-cipher string decoders (their data is not shipped). */
public final class CryptoTables {
    public static final CryptoTables instance = new CryptoTables();
    public final int[][] table = new int[4][256];
}
