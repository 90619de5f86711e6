package com.ironsource.adqualitysdk.sdk.bridge;

public final class CipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static int shift;
}
