package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The adapter of the app's ad network: it resolves the names that scripts give its SDK's classes.
 */
public abstract class AdapterInstance {

    public abstract Object resolve(String name);
}
