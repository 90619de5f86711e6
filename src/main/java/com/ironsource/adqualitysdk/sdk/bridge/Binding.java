package com.ironsource.adqualitysdk.sdk.bridge;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Collections;
import java.util.Map;

/** The adapter of the TTAdSdk network: its SDK's version; it knows no classes or handlers by name. */
final class Binding extends AdAdapter {

    Binding(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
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
