/*
 * Describes an ad platform's adapter and builds an adapter instance bound to a given listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public interface AdapterInfo {

    String getPlatformName();

    String getKeyName();

    AdapterConfig.AdapterCredentials getConfigPair();

    AdapterInstance createAdapter(AdListener host);

    Class getSdkClass();
}
