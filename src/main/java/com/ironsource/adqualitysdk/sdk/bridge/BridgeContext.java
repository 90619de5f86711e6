package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The runtime of one campaign of the remote config.
 */
public final class BridgeContext {
    private final String tag;
    private final AdapterInstance request;

    BridgeContext(String tag, AdapterInstance request) {
        this.tag = tag;
        this.request = request;
    }

    public final String getTag() {
        return this.tag;
    }

    public final AdapterInstance getResolver() {
        return this.request;
    }
}
