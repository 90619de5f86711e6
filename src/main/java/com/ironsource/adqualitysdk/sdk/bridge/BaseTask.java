/*
 * Declares run abstract again, so every task must supply its own body.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A unit of work that the SDK posts to a thread.
 */
public abstract class BaseTask implements Runnable {

    @Override
    public abstract void run();
}
