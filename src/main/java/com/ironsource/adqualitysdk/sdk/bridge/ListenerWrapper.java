/*
 * Keeps one listener, fixed at construction and accepted even when null, which subclasses read
 * through getListener to forward each callback after handling it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Stands in front of an app's listener: the SDK hears the callback first, then the app's own listener gets it.
 */
public abstract class ListenerWrapper<L> {
    private final L listener;

    protected ListenerWrapper(L listener) {
        this.listener = listener;
    }

    public final L getListener() {
        return this.listener;
    }
}
