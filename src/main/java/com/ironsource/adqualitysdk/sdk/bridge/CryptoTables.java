package com.ironsource.adqualitysdk.sdk.bridge;

public final class CryptoTables {
    public static final CryptoTables instance = new CryptoTables();
    public final int[][] table = new int[4][256];
}
