package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds a {@code FieldFinder} and a {@code MethodCache}.
 */
public final class ReflectPair {

    private FieldFinder first;
    private MethodCache second;
    {
        first = new FieldFinder();
        second = new MethodCache();
    }

    public final FieldFinder getFirst() {
        return this.first;
    }

    public final MethodCache getSecond() {
        return this.second;
    }

}
