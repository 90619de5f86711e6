/*
 * Each network adapter must report its SDK version and name, and turn a name used by a script into
 * an object through resolve.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The adapter of an ad network in the app: its key, its name and the classes of its SDK that scripts name.
 */
public abstract class AdapterInstance {

    /** The version of the network's SDK in the app. */
    public abstract String getVersion();

    public abstract String getName();

    public abstract Object resolve(String name);
}
