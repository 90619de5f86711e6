/*
 * Pairs one field finder with one method finder. An instance initializer creates both, so each
 * getter returns a non-null finder owned by this instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds a {@code FieldFinder} and a {@code MethodFinder}.
 */
public final class ReflectPair {

    private FieldFinder first;
    private MethodFinder second;
    {
        first = new FieldFinder();
        second = new MethodFinder();
    }

    public final FieldFinder getFirst() {
        return this.first;
    }

    public final MethodFinder getSecond() {
        return this.second;
    }

}
