/*
 * Fixes every AdapterInfo answer for its subclasses: null for the platform name, key, credentials
 * and adapter, and a NoClassDefFoundError from getSdkClass, the same error a reference to a class
 * absent from the app raises.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A descriptor in Utils' registry whose SDK class this source does not name (its names are hidden strings): it is
 * never found in the app, neither by class literal nor by class name, and builds no adapter.
 */
abstract class UnnamedNetwork implements AdapterInfo {

    @Override
    public final String getPlatformName() {
        return null;
    }

    @Override
    public final String getKeyName() {
        return null;
    }

    @Override
    public final AdapterConfig.AdapterCredentials getConfigPair() {
        return null;
    }

    @Override
    public final AdapterInstance createAdapter(AdListener host) {
        return null;
    }

    @Override
    public final Class getSdkClass() {
        throw new NoClassDefFoundError();
    }
}
