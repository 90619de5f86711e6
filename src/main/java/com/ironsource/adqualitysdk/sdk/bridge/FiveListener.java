package com.ironsource.adqualitysdk.sdk.bridge;

import com.five_corp.ad.FiveAd;

import java.util.Collections;
import java.util.Map;

/** The adapter of the Five network: its SDK's version; it knows no classes or handlers by name. */
final class FiveListener extends AdAdapter {

    FiveListener(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return FiveAd.getSdkSemanticVersion();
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
