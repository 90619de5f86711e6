package com.ironsource.adqualitysdk.sdk.bridge;

import com.tapjoy.Tapjoy;

import java.util.Collections;
import java.util.Map;

/** The adapter of the Tapjoy network: its SDK's version; it knows no classes or handlers by name. */
final class TapjoyAdapterInstance extends AdAdapter {

    TapjoyAdapterInstance(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return Tapjoy.getVersion();
    }

    @Override
    final Class resolveClass(String name) {
        return null;
    }

    @Override
    final Map<String, Handler> createHandlerMap() {
        return Collections.emptyMap();
    }
}
