package com.ironsource.adqualitysdk.sdk.bridge;

import com.my.target.common.MyTargetVersion;

import java.util.Collections;
import java.util.Map;

/** The adapter of the myTarget network: its SDK's version; it knows no classes or handlers by name. */
final class MyTargetAdapter extends AdAdapter {

    MyTargetAdapter(String name, AdListener host) {
        super(name, host);
    }

    @Override
    public final String getSdkVersion() {
        return MyTargetVersion.VERSION;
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
