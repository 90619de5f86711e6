package com.ironsource.adqualitysdk.sdk.bridge;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.Map;

/** The adapter of the Flurry network: its SDK's version; it knows no classes or handlers by name. */
final class FlurryListener extends AdAdapter {

    FlurryListener(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return FlurryAgent.getReleaseVersion();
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
